/*
 * Chosen flag decides the splash's next step. True starts SplashLoginTask to verify the saved
 * login. False opens LoginActivity with settingslogin cleared and finishes the splash.
 */
package com.vx.ui;

import android.content.Intent;

class SplashNavigationRunnable implements Runnable {
	final SplashActivity activity;
	private final boolean useLoginFlow;

	SplashNavigationRunnable(SplashActivity activity, boolean useLoginFlow) {
		this.activity = activity;
		this.useLoginFlow = useLoginFlow;
	}

	public void run() {
		if (useLoginFlow)
			loginYes();
		else
			loginNo();
	}

	private void loginYes() {
		try {
			SplashLoginTask splashLoginTask = new SplashLoginTask(activity);
			// execute must be called from the UI thread. An exception while starting the task is
			// only printed.
			splashLoginTask.execute();
		} catch (Exception exception) {
			System.out.println("Exception in Reading the Contacts");
		}
	}

	private void loginNo() {
		Intent intent = new Intent(activity, LoginActivity.class);
		if (intent != null) {
			activity.prefs.putBoolean("settingslogin", false);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
