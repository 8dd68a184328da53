package com.brivavan.game.shoot.input;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The dialog the text input shows in.
 */
public class DCAlertDialog extends AlertDialog {

	public DCAlertDialog(Context context) {
		super(context);
	}
}
