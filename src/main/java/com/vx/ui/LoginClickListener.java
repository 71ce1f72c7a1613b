package com.vx.ui;

import android.view.View;

import com.vx.utils.NameFormatter;

/**
 * Offline: says so. Online: stores the login fields and runs LoginTask.
 */
class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoginActivity.hideKeyboard(activity);
		String username = activity.usernameField.getText().toString().trim();
		String password = activity.passwordField.getText().toString();
		String brandPin = activity.brandPinField.getText().toString().trim();
		if (!NameFormatter.isConnected(activity.getApplicationContext())) {
			activity.showErrorDialog("Please check your internet connection");
			return;
		}
		activity.prefs.putString("login_username", username);
		activity.prefs.putString("login_password", password);
		activity.prefs.putString("login_brandpin", brandPin);
		System.out.println("Login for " + username);
		new LoginTask(activity).execute();
	}
}
