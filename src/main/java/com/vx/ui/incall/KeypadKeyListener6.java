/*
 * Keypad key that passes the digit 6 to the in-call activity's dialDigit on each click.
 */
package com.vx.ui.incall;

import android.view.View;

class KeypadKeyListener6 implements View.OnClickListener {
	final InCallCardActivity activity;

	KeypadKeyListener6(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	public void onClick(View view) {
		activity.dialDigit("6");
	}
}
