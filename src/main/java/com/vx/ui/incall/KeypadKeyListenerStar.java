/*
 * Keypad key that passes the "*" symbol to the in-call activity's dialDigit on each click.
 */
package com.vx.ui.incall;

import android.view.View;

class KeypadKeyListenerStar implements View.OnClickListener {
	final InCallCardActivity activity;

	KeypadKeyListenerStar(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	public void onClick(View view) {
		activity.dialDigit("*");
	}
}
