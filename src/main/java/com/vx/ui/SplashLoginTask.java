/*
 * Verifies the saved login against each known dialer in the background for SplashActivity. Status
 * 5 saves the account and opens Home. Any other final status goes to SplashActivity.handleStatus.
 */
package com.vx.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.vx.utils.AccountVerifier;

/**
 * Open the Next Activiry after the login is success
 * 
 */
class SplashLoginTask extends AsyncTask<Void, Void, Void> {
	final SplashActivity splash;
	public int status;
	String dialerId;
	String dialerPrefix;
	String brandPin;
	
	public SplashLoginTask(SplashActivity splash) {
		this.splash = splash;
	}
	
	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			for (int i = 0; i < 5; i++) {
				int size = SplashActivity.dialerNumbers.size();
				// Credentials are read once per pass. The brand pin is re-read from preferences on
				// every verify call.
				String userName = splash.prefs.getString("login_username");
				String password = splash.prefs.getString("login_password");
				for (int j = 0; j < size; j++) {
					dialerId = SplashActivity.dialerNumbers.get(j).toString();
					dialerPrefix = "";
					// Only 3 and 0 move on to the next dialer. Any other status, 5 included, ends
					// the loop at once.
					status = AccountVerifier.verify(dialerId, dialerPrefix,splash.prefs.getString("login_brandpin"), splash.prefs);
					if (status == 5) {
						AccountVerifier.saveAccount(userName,password, splash.contacts, splash.prefs);
					}
					// only statuses 3 and 0 go on to the next dialer
					if (status != 3&& status != 0)
						return null;
				}
			}
		} catch (Throwable t) {
			System.out.println("Exception in Reading the Opxml UserInfo");
			// An exception anywhere in the loop reports status 3.
			status=3;
			System.out.println("Exception in Readind status :: "+status);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// With an empty dialerNumbers list, status keeps its default 0 and goes to
		// handleStatus(0).
		if (status == 5) {
			try {
				// settingslogin is cleared before opening Home, marking that this login did not
				// come from settings.
				splash.prefs.putBoolean("settingslogin", false);
				Intent intent = new Intent(splash, Home.class);
				splash.startActivity(intent);
				splash.finish();
			} catch (Exception progexp) {
				System.out.println("Error displaying progress first");
			}
		} else {
			splash.handleStatus(status);
		}
	}
}
