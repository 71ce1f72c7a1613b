/*
 * Exit button handler that dismisses the splash dialog and finishes SplashActivity, leaving the
 * dialog field as it is.
 */
package com.vx.ui;

import android.view.View;

class SplashExitListener implements View.OnClickListener {
	final SplashActivity splash;

	SplashExitListener(SplashActivity splash) {
		this.splash = splash;
	}

	public void onClick(View v) {
		splash.dialog.dismiss();
		splash.finish();
	}
}
