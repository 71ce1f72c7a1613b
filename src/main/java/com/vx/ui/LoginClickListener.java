package com.vx.ui;

import android.view.View;

import com.vx.utils.NameFormatter;

/**
 * Checks the login fields, stores them and runs LoginTask.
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
		if (username.length() == 0) {
			activity.showErrorDialog("Please enter the username");
			return;
		}
		if (password.length() == 0) {
			activity.showErrorDialog("Please enter the password");
			return;
		}
		if (brandPin.length() == 0) {
			activity.showErrorDialog("Please enter the brand PIN");
			return;
		}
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
