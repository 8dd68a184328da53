/*
 * Shows an Android text-entry dialog for a FairyTextField and hands the typed text back to it.
 * showInput builds the dialog and its edit box on the UI thread, sets the input type and length
 * limit, and keeps the dialog in the static AlertDlg. When the editor action fires, the text goes
 * to the field and then to its callback, and dismissInputDialog closes whichever dialog AlertDlg
 * holds.
 */
package com.brivavan.game.shoot.input;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.brivavan.littlecommanddlc.MainActivity;
import com.brivavan.littlecommander2.ui.FairyTextField;

public class Input {
	/**
	 * Holds the most recently shown dialog; each showInput call replaces it, so dismissInputDialog
	 * only closes the latest one.
	 */
	public static DCAlertDialog AlertDlg = null;

	public static void dismissInputDialog() {
		if (AlertDlg != null) {
			AlertDlg.dismiss();
		}
	}

	public static void showInput(final FairyTextField field, final String text, final int style, final int maxLength) {
		// Dialog and view work must run on the Android UI thread, so everything is posted there
		// and showInput returns before the dialog appears.
		MainActivity.instance.runOnUiThread(new Runnable() {
			public void run() {
				final DCAlertDialog alert = new DCAlertDialog(MainActivity.instance);
				final DCEditText input = new DCEditText(MainActivity.instance);
				input.setImeOptions(EditorInfo.IME_ACTION_DONE);
				input.setImeActionLabel("OK", EditorInfo.IME_ACTION_DONE);
				input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						// Accepts any real action id such as Done, but accepts IME_NULL only on
						// the key-down of a hardware Enter, so one key press is not handled on
						// both down and up.
						if (actionId != EditorInfo.IME_NULL || (actionId == EditorInfo.IME_NULL && event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
							// The field text is set before the callback runs, so the callback sees
							// the field already updated.
							field.setString(v.getText().toString());
							if (field.callBack != null) {
								field.callBack.callback(v.getText().toString());
							}
							dismissInputDialog();
						}
						// Returning false lets the editor continue its default handling of the
						// action.
						return false;
					}
				});
				// Style 1 gives a numeric keyboard and 3 an email keyboard; any other value keeps
				// the edit box's default input type.
				if (style == 1) {
					input.setInputType(InputType.TYPE_CLASS_NUMBER);
				} else if (style == 3) {
					input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				} else if (style == 4) {
				}
				input.addTextChangedListener(new TextWatcher() {
					private CharSequence temp;// 监听前的文本
					private int selectionStart;
					private int selectionEnd;

					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						temp = s;
					}

					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					public void afterTextChanged(Editable s) {
						selectionStart = input.getSelectionStart();
						selectionEnd = input.getSelectionEnd();
						// When the text held in temp is longer than maxLength, the character just
						// before the cursor is deleted, and the text and cursor are applied again.
						if (temp.length() > maxLength) {
							s.delete(selectionStart - 1, selectionEnd);
							int tempSelection = selectionStart;
							input.setText(s);
							input.setSelection(tempSelection);
						}
					}
				});
				input.setText(text);
				// Width is two thirds of the screen width in pixels, e.g. 1080 gives 720.
				input.setWidth(Gdx.graphics.getWidth() * 2 / 3);
				input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// Once the edit box has focus, the dialog window asks for the soft
						// keyboard to stay visible.
						if (hasFocus)
							alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
					}
				});
				input.setSingleLine();
				input.setDialog(alert);
				alert.setView(input);

				Window window = alert.getWindow();
				WindowManager.LayoutParams wl = window.getAttributes();
				// Places the dialog at the top of the screen and makes it half transparent with
				// alpha 0.5.
				wl.gravity = Gravity.TOP;
				wl.alpha = 0.5f;
				window.setAttributes(wl);
				// Stored before show so that dismissInputDialog, called from the editor listener,
				// can close this dialog.
				AlertDlg = alert;
				AlertDlg.show();
				InputMethodManager im = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Toggles the soft keyboard's visibility as the dialog opens.
				im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				new Handler().postDelayed(new Runnable() {
					public void run() {
					}
				}, 500);

			}
		});

	}
}
