/*
 * Deletes the last character of the dialer's static number field on each click and passes the
 * shortened text to a posted CursorToEndRunnable. An already empty field is left alone.
 */
package com.vx.ui.dialpad;

import android.view.View;

/**
 * The delete key: removes the number field's last character.
 */
class DeleteKeyListener implements View.OnClickListener {
	final DialerActivity activity;

	DeleteKeyListener(DialerActivity dialerActivity) {
		activity = dialerActivity;
	}

	public void onClick(View view) {
		String text = DialerActivity.numberField.getText().toString();
		if (text.length() == 0)
			return;
		text = text.substring(0, text.length() - 1);
		DialerActivity.numberField.setText(text);
		DialerActivity.numberField.post(new CursorToEndRunnable(activity, text));
	}
}
