/*
 * Reads contacts in the background for SplashActivity, then chooses a screen. An empty
 * ContactsReader error marks the splash as loaded and shown and opens Home. Otherwise it toasts
 * the error and opens LoginActivity. The splash finishes in both cases.
 */
package com.vx.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.vx.contacts.ContactsReader;

/**
 * Open the Next Activiry after the login is success
 * 
 */
class SplashContactsTask extends AsyncTask<Void, Void, Void> {
	final SplashActivity splash;
	
	SplashContactsTask(SplashActivity splash){
		this.splash=splash;
	}
	
	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// Exceptions are printed and swallowed. The decision below rests only on
			// ContactsReader.errorMessage.
			ContactsReader.read(splash.getApplication(), splash.contacts);
		} catch (Exception exception) {
			System.out.println("Exception in Reading the Contacts");
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		try {
			if (ContactsReader.errorMessage.equals("")) {
				SplashActivity.loaded = true;
				SplashActivity.shown = true;
				Intent i = new Intent(splash.getApplicationContext(), Home.class);
				splash.startActivity(i);
				splash.finish();
			} else {
				Toast.makeText(splash.getApplicationContext(), "" + ContactsReader.errorMessage, 1000).show();
				Intent i = new Intent(splash.getApplicationContext(),LoginActivity.class);
				// With settingslogin false, LoginContactsTask later takes its openNext branch
				// instead of just finishing.
				splash.prefs.putBoolean("settingslogin", false);
				splash.startActivity(i);
				splash.finish();
			}
		} catch (Exception e) {}
	}
}
