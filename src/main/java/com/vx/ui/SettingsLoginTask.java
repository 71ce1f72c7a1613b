/*
 * Verifies the stored login against each known dialer on a background thread, with a LoadingDialog
 * shown meanwhile. On success (status 5), the account is saved and the app moves to registration
 * through openNext. Any other final status becomes an error dialog.
 */
package com.vx.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.vx.utils.AccountVerifier;
import com.vx.utils.NameFormatter;

/**
 * Open the Next Activiry after the login is success
 * 
 */
class SettingsLoginTask extends AsyncTask<Void, Void, Void> {
	final LoginActivity settings;
	/**
	 * Holds the last verify result. It stays 0 when dialerNumbers is empty and is set to 3 on any
	 * exception.
	 */
	public int status;
	private ProgressDialog progressDialog;
	/**
	 * dialerId, dialerPrefix and brandPin hold the values of the most recent verify attempt.
	 */
	String dialerId;
	String dialerPrefix;
	String brandPin;
	
	public SettingsLoginTask(LoginActivity settings) {
		this.settings = settings;
	}
	
	@Override
	protected void onPreExecute() {
		settings.progressDialog = new LoadingDialog(settings);
		settings.progressDialog.show();
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			String userName = settings.prefs.getString("login_username");
			String password = settings.prefs.getString("login_password");
			String currentBrandPin=settings.prefs.getString("login_brandpin");
			int size;
			// Up to 5 passes over every dialer. With 2 dialers that keep returning 0 or 3, verify
			// runs 10 times and the last status stands.
			for (int i = 0; i < 5; i++) {
				size = SplashActivity.dialerNumbers.size();
				for (int j = 0; j < size; j++) {
					brandPin=currentBrandPin;
					dialerId = SplashActivity.dialerNumbers.get(j).toString();
					dialerPrefix = "";
					status = AccountVerifier.verify(dialerId, dialerPrefix,brandPin, settings.prefs);
					// Status 5 also returns on the check below, so the account is saved once.
					if (status == 5) {
						AccountVerifier.saveAccount(userName,password, settings.contacts, settings.prefs);
					}
					// only statuses 3 and 0 go on to the next dialer
					if (status != 3
							&& status != 0)
						return null;
				}
			}
		} catch (Throwable t) {
			System.out.println("Exception in Reading the Opxml UserInfo");
			// Any failure, including in saveAccount, ends the loop and reports 3, which shows as
			// "Server Error".
			status=3;
			System.out.println("Exception in Readind status :: "+status);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if(settings.progressDialog!=null)
			settings.progressDialog.dismiss();
		if (status == 5) {
			try {
				settings.prefs.putBoolean("settingslogin", true);
				// The flag is written and then read back. The first branch marks registration in
				// progress before openNext.
				if (settings.prefs.getBoolean("settingslogin")) {
					settings.prefs.putString("Registration","Registering...");
					SplashActivity.firstRun = false;
					SplashActivity.registering = true;
					System.out.println("settings_activity");
					settings.openNext();
				}
				else{
					SplashActivity.firstRun = true;
					System.out.println("settings_activity else");
					settings.openNext();
				}
				
			} catch (Exception progexp) {
				System.out.println("Error displaying progress first");
			}
		} else {
			// Mapping is 0 to "Wrong Dialer", 2 to "Inactive Dialer" and anything else to "Server
			// Error". For dialers [A, B] where A gives 3 and B gives 2, the loop stops at B and
			// shows "Inactive Dialer".
			String displayMessage = "Server Error";

			if (status == 0) {
				displayMessage = "Wrong Dialer";
			} else if (status == 2) {
				displayMessage = "Inactive Dialer";
			} 

			// No connectivity overrides whichever message was chosen above.
			if (!NameFormatter.isConnected(settings.getApplicationContext())) {
				displayMessage = "Please check your internet connection";
			}

			settings.showErrorDialog(displayMessage);

		}
	}
}
