/*
 * Opens InCallCardActivity from a notification in a new task. With FLAG_ACTIVITY_SINGLE_TOP, an
 * instance already on top is reused. Any failure to start it is swallowed.
 */
package com.vx.ui;

import android.content.Intent;

import com.vx.ui.incall.InCallCardActivity;

class InCallNotificationRunnable implements Runnable {
	final Home home;

	InCallNotificationRunnable(Home home) {
		this.home = home;
	}

	public void run() {
		try {
			Intent i1 = new Intent(home.getApplicationContext(),InCallCardActivity.class);
			i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			i1.putExtra("ISCall", "notification");
			// Both extras are sent as strings. ContactNum comes from Home's contactNumber, and
			// CallID is always the text "0".
			i1.putExtra("ContactNum", home.contactNumber + "");
			i1.putExtra("CallID", "" + 0);
			home.startActivity(i1);
		} catch (Exception e) {
		}
	}
}
