package com.vx.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.vx.contacts.ContactsReader;

/**
 * Open the Next Activiry after the login is success
 * 
 */
class SettingsContactsTask extends AsyncTask<Void, Void, Void> {
	/**
	 * Settings version of the contacts task, gated on the submit button.
	 */
	final LoginActivity activity;
	
	SettingsContactsTask(LoginActivity activity){
		this.activity=activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			ContactsReader.read(activity.getApplication(), activity.contacts);
		} catch (Exception e) {
			System.out.println("Exception in Reading the Contacts");
		}
		return null;
	}
	
	@Override
	protected void onPreExecute() {
		try {
			activity.loginButton.setEnabled(false);
			activity.progressDialog = new LoadingDialog(activity);
			activity.progressDialog.show();
		} catch (Exception e) {
			System.out.println("Exception: " + e.getMessage());
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		try {
			activity.loginButton.setEnabled(true);
			// A non-empty error message stops navigation and only shows a toast.
			if (!ContactsReader.errorMessage.equals("")) {
				Toast.makeText(activity.getApplicationContext(),
						"" + ContactsReader.errorMessage, 1000).show();
			} else {
				// A settings login only finishes this screen; otherwise it opens the next one as a
				// first run.
				if (activity.prefs.getBoolean("settingslogin")) {
					activity.prefs.putString("Registration","Registering...");
					SplashActivity.firstRun = false;
					SplashActivity.registering = true;
					activity.finish();
				} else {
					SplashActivity.firstRun = true;
					activity.openNext();
				}
			}
			// Dismissed last, and skipped if an exception is thrown earlier.
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
		} catch (Exception exception) {}
	}
}
