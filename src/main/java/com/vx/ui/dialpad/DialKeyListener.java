package com.vx.ui.dialpad;

import android.view.View;

/**
 * A dialpad key: appends its digit to the number field and moves the cursor to the end.
 */
class DialKeyListener implements View.OnClickListener {
	final DialerActivity activity;

	private final String digit;

	DialKeyListener(DialerActivity dialerActivity, String digit) {
		activity = dialerActivity;
		this.digit = digit;
	}

	public void onClick(View view) {
		// The digit always goes to the end of the whole text, wherever the cursor is.
		String text = DialerActivity.numberField.getText().toString() + digit;
		DialerActivity.numberField.setText(text);
		// Posted, so the cursor move runs after setText has finished.
		DialerActivity.numberField.post(new CursorToEndRunnable(activity, text));
	}
}
