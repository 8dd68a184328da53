package com.brivavan.game.shoot.input;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The text box of the input dialog; Back while typing closes the dialog.
 */
public class DCEditText extends EditText {
	private DCAlertDialog dialog;

	public DCEditText(Context context) {
		super(context);
	}

	public void setDialog(DCAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && dialog != null) {
			dialog.dismiss();
			return true;
		}
		return super.onKeyPreIme(keyCode, event);
	}
}
