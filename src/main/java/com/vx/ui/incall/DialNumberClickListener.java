/*
 * Handles the dial button of the in-call card's dialog. The stored number and mode go unchanged to
 * makeCall, together with the typed text.
 */
package com.vx.ui.incall;

import android.view.View;
import android.widget.Toast;

class DialNumberClickListener implements View.OnClickListener {
	final InCallCardActivity activity;

	private final String number;

	private final int mode;

	DialNumberClickListener(InCallCardActivity cardActivity, String number, int mode) {
		activity = cardActivity;
		this.number = number;
		this.mode = mode;
	}

	// Places the entered number unless it is empty or the user's own SIP name.
	public void onClick(View view) {
		// All spaces are stripped, so " 12 34 " becomes "1234" before the checks below.
		String entered = activity.dialInput.getText().toString().trim().replace(" ", "");
		String ownUsername = activity.prefs.getString("sipusername");
		if (entered.length() == 0) {
			Toast.makeText(activity.getApplicationContext(), "Please enter a phone number", Toast.LENGTH_LONG).show();
			return;
		}
		// The comparison with the stored "sipusername" is exact and case-sensitive. After either
		// rejection the dialog stays open.
		if (entered.equals(ownUsername)) {
			Toast.makeText(activity.getApplicationContext(), "Call not allowed to the same registred user.", Toast.LENGTH_LONG).show();
			return;
		} else {
			activity.dialog.dismiss();
			activity.makeCall(entered, number, mode);
			return;
		}
	}
}
