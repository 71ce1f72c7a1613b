/*
 * Closes the splash dialog, clears its field and opens the system Settings screen. Request code 0
 * lets SplashActivity receive a result when the user returns.
 */
package com.vx.ui;

import android.content.Intent;
import android.view.View;

class SplashSettingsListener implements View.OnClickListener {
	final SplashActivity splash;

	SplashSettingsListener(SplashActivity splash) {
		this.splash = splash;
	}

	@Override
	public void onClick(View v) {
		splash.dialog.dismiss();
		splash.dialog = null;
		Intent i = new Intent(android.provider.Settings.ACTION_SETTINGS);
		splash.startActivityForResult(i, 0);
	}
}
