/*
 * Opens the in-call screen for an outgoing call to the stored number, resets the stored speaker
 * flag first, and clears the dialer's number field.
 */
package com.vx.ui.dialpad;

import android.content.Intent;

import com.vx.ui.incall.InCallCardActivity;

class StartCallRunnable implements Runnable {
	final DialerActivity activity;

	private final String number;

	StartCallRunnable(DialerActivity dialerActivity, String number) {
		activity = dialerActivity;
		this.number = number;
	}

	public void run() {
		Intent intent = new Intent(activity.getApplicationContext(), InCallCardActivity.class);
		intent.putExtra("ISCall", "outgoing");
		intent.putExtra("ContactNum", "" + number);
		// CLEAR_TOP closes any activities that sit above an existing in-call screen in the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.prefs.putBoolean("speakerEnabled", false);
		activity.startActivity(intent);
		DialerActivity.numberField.setText("");
	}
}
