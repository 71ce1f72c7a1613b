/*
 * Keypad key that passes the digit 3 to the in-call activity's dialDigit on each click.
 */
package com.vx.ui.incall;

import android.view.View;

class KeypadKeyListener3 implements View.OnClickListener {
	final InCallCardActivity activity;

	KeypadKeyListener3(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	public void onClick(View view) {
		activity.dialDigit("3");
	}
}
