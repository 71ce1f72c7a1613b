/*
 * Keypad key that passes the digit 1 to the in-call activity's dialDigit on each click.
 */
package com.vx.ui.incall;

import android.view.View;

class KeypadKeyListener1 implements View.OnClickListener {
	final InCallCardActivity activity;

	KeypadKeyListener1(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	public void onClick(View view) {
		activity.dialDigit("1");
	}
}
