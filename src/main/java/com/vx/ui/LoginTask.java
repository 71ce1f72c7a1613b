/*
 * Runs login in the background while a loading dialog shows. It checks each dialer number from
 * SplashActivity against the stored brand pin through AccountVerifier, then reports on the UI
 * thread. The status set in doInBackground decides whether onLoginResult finishes or advances
 * LoginActivity or shows an error dialog.
 */
package com.vx.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.vx.utils.AccountVerifier;

class LoginTask extends AsyncTask<Void, Void, Void> {

    /** The result. */
    public int status;

    /** The login pd. */
    private ProgressDialog progressDialog;

    final LoginActivity activity;
    String brandPin;
    String accountName;
    String suffix;

    public LoginTask(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    protected void onPreExecute() {
        // Kept on the activity so that onLoginResult can dismiss it.
        activity.progressDialog = new LoadingDialog(activity);
        activity.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            String username = activity.prefs.getString("login_username");
            String password = activity.prefs.getString("login_password");
            String brandPin = activity.prefs.getString("login_brandpin");

            // Makes up to five passes over all dialer numbers. Any status other than 3 or 0 stops
            // the search at once, so success (5) or an inactive dialer (2) ends it.
            for (int i = 0; i < 5; i++) {
                int size = SplashActivity.dialerNumbers.size();

                for (int count = 0; count < size; count++) {
                    // These fields hold the pin and dialer of the latest attempt.
                    this.brandPin = brandPin;
                    accountName = SplashActivity.dialerNumbers.get(count).toString();
                    suffix = "";
                    status = AccountVerifier.verify(accountName, suffix,
                            brandPin, activity.prefs);
                    // A status of 5 saves the username, password and activity.loginParam before
                    // the return below.
                    if (status == 5) {
                        AccountVerifier.saveAccount(username, password,
                                activity.loginParam, activity.prefs);
                    }
                    // Only server errors and unknown dialers are retried
                    if (status != 3 && status != 0) {
                        return null;
                    }
                }

            }

        } catch (Throwable e) {
            System.out
                    .println("Exception in Reading the Opxml UserInfo");
            // Any exception is treated as a server error.
            status = 3;
            System.out.println("Exception in Readind status :: " + status);
        }

        return null;
    }

    /**
     * If every attempt returns 0 or 3, status holds the last result. With no dialer numbers,
     * status stays at its default 0 and shows "Wrong Dialer".
     */
    protected void onLoginResult(Void login_result) {

        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (status == 5) {

            try {
                // A login from settings marks registration as in progress and closes the screen. A
                // first login sets firstRun and continues the activity.
                if (activity.prefs
                        .getBoolean("settingslogin")) {
                    activity.prefs.putString(
                            "Registration", "Registering...");
                    SplashActivity.firstRun = false;
                    SplashActivity.registering = true;

                    activity.finish();
                } else {
                    SplashActivity.firstRun = true;
                    activity.onLoginSuccess();
                }
            } catch (Exception ex) {
                System.out
                        .println("Error displaying progress first");
            }
        } else {
            // Status 0 and 2 get their own messages, while 3 and any other non-success value show
            // "Server Error".
            String errorMsg = "Server Error";
            if (status == 0) {
                errorMsg = "Wrong Dialer";
            } else if (status == 2) {
                errorMsg = "Inactive Dialer";
            }
            activity.showErrorDialog(errorMsg);
        }
    }

	@Override
	protected void onPostExecute(Void result) {
		onLoginResult(result);
	}
}
