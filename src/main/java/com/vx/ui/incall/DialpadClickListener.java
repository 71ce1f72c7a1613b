/*
 * Toggles the keypad between VISIBLE and GONE. GONE also frees its layout space, and a keypad in
 * any state other than VISIBLE becomes visible.
 */
package com.vx.ui.incall;

import android.view.View;

import com.maxxvoip.app.R;

class DialpadClickListener implements View.OnClickListener {
	final InCallCardActivity activity;

	DialpadClickListener(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	// Shows the keypad, or hides it when shown.
	public void onClick(View view) {
		View keypad = activity.findViewById(R.id.incall_keypad);
		keypad.setVisibility(keypad.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
