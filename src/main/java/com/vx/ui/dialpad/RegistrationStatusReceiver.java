/*
 * Turns the RegStatus code into a label, stores it, records the broadcast's account as the active
 * one, and refreshes the dialpad tab.
 */
package com.vx.ui.dialpad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives <actionPrefix>.RegistrationStatus: stores the status text in prefs "Registration",
 * shows it, and once registered fetches the balance.
 */
public class RegistrationStatusReceiver extends BroadcastReceiver {
	final DialerActivity activity;

	RegistrationStatusReceiver(DialerActivity dialerActivity) {
		activity = dialerActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing RegStatus gives -1, which falls through to "Registration failed", as does any
		// code other than 200, 0 or -2, such as 403.
		int status = intent.getIntExtra("RegStatus", -1);
		String text;
		if (status == 200)
			text = "Registered";
		else if (status == 0)
			text = "Registering...";
		else if (status == -2)
			text = "No network";
		else
			text = "Registration failed";
		System.out.println("Dialer registration status " + status + ": " + text);
		activity.prefs.putString("Registration", text);
		// A missing AccountID gives 0.
		activity.activeAccountId = intent.getIntExtra("AccountID", 0);
		activity.refresh();
		// A balance fetch is started only for status 200.
		if (status == 200)
			new BalanceFetchThread(this).start();
	}
}
