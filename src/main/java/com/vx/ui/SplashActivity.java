package com.vx.ui;

import java.util.ArrayList;
import java.util.Arrays;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.maxxvoip.app.R;
import com.vx.utils.NameFormatter;
import com.vx.utils.Preferences;

/**
 * The launcher. Offline it asks the user to check the connection; online it goes on to the login
 * screen, or checks the saved account (SplashLoginTask) when there is one.
 */
public class SplashActivity extends Activity {
	/** The engine call id of the current call. */
	public static int currentCallId;
	/** Set by a first login; cleared by a settings login. */
	public static boolean firstRun;
	/** A settings login is waiting for Home to register the new account. */
	public static boolean registering;
	public static boolean loaded;
	public static boolean shown;
	/** The brand's dialer ids, from the string-array dialer_numbers. */
	public static ArrayList dialerNumbers = new ArrayList();

	public Preferences prefs;
	public ArrayList contacts;
	public Dialog dialog;

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);
		prefs = new Preferences(this);
		contacts = new ArrayList();
		handler = new Handler();
		dialerNumbers.clear();
		dialerNumbers.addAll(Arrays.asList(getResources().getStringArray(R.array.dialer_numbers)));
		checkConnection();
	}

	/**
	 * Online: goes on after a short delay. Offline: shows the connection dialog.
	 */
	private void checkConnection() {
		if (NameFormatter.isConnected(getApplicationContext())) {
			boolean savedLogin = prefs.getString("login_username").length() > 0;
			System.out.println("Splash online, saved login: " + savedLogin);
			handler.postDelayed(new SplashNavigationRunnable(this, savedLogin), 1500);
		} else {
			System.out.println("Splash offline");
			showConnectionDialog();
		}
	}

	private void showConnectionDialog() {
		if (dialog != null)
			dialog.dismiss();
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog);
		dialog.setCancelable(false);
		TextView title = (TextView) dialog.findViewById(R.id.tv_alert_title);
		TextView title1 = (TextView) dialog.findViewById(R.id.tv_alert_title1);
		Button okButton = (Button) dialog.findViewById(R.id.btn_alert_ok);
		Button cancelButton = (Button) dialog.findViewById(R.id.btn_alert_cancel);
		title.setText(R.string.splash_no_connection);
		title1.setText(R.string.splash_open_settings);
		okButton.setOnClickListener(new SplashSettingsListener(this));
		cancelButton.setOnClickListener(new SplashExitListener(this));
		dialog.show();
	}

	/**
	 * Back from the system settings: check the connection again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		checkConnection();
	}

	/**
	 * A saved account failed its check: show why and open the login screen as a normal login.
	 */
	public void handleStatus(int status) {
		String message = "Server Error";
		if (status == 0) {
			message = "Wrong Dialer";
		} else if (status == 2) {
			message = "Inactive Dialer";
		}
		if (!NameFormatter.isConnected(getApplicationContext())) {
			message = "Please check your internet connection";
		}
		System.out.println("Splash login status " + status + ": " + message);
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
		prefs.putBoolean("settingslogin", false);
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		// A pending navigation must not open another screen once this one is gone.
		handler.removeCallbacksAndMessages(null);
		if (dialog != null)
			dialog.dismiss();
		super.onDestroy();
	}
}
