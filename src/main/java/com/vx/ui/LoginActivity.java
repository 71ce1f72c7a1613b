package com.vx.ui;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.maxxvoip.app.R;
import com.vx.utils.Preferences;

/**
 * The login screen: username, password, brand pin. Login runs LoginTask, then LoginContactsTask,
 * which opens Home on a first login or only finishes on a settings login.
 */
public class LoginActivity extends Activity {
	public Preferences prefs;
	public Dialog progressDialog;
	public Dialog popupDialog;
	public ArrayList contacts;
	/** The same list as contacts. */
	public ArrayList loginParam;
	public Button loginButton;
	public EditText passwordField;
	public CheckBox showPasswordToggle;
	public Typeface typeface;

	EditText usernameField;
	EditText brandPinField;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		prefs = new Preferences(this);
		contacts = new ArrayList();
		loginParam = contacts;
		typeface = Typeface.DEFAULT;

		usernameField = (EditText) findViewById(R.id.login_username);
		usernameField.setFilters(new InputFilter[] { new UsernameInputFilter2(this) });

		passwordField = (EditText) findViewById(R.id.login_password);
		passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordField.setTypeface(typeface);

		showPasswordToggle = (CheckBox) findViewById(R.id.login_show_password);
		showPasswordToggle.setButtonDrawable(R.drawable.show_pwd_hover);
		showPasswordToggle.setOnCheckedChangeListener(new PasswordVisibilityListener2(this));

		brandPinField = (EditText) findViewById(R.id.login_brandpin);
		brandPinField.setFilters(new InputFilter[] { new AlphanumericInputFilter(this) });

		loginButton = (Button) findViewById(R.id.login_button);
		loginButton.setOnClickListener(new LoginClickListener(this));

		Button backButton = (Button) findViewById(R.id.login_back);
		backButton.setOnClickListener(new FinishOnClickListener(this));

		findViewById(R.id.login_root).setOnTouchListener(new KeyboardDismissListener(this));
	}

	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = activity.getCurrentFocus();
		if (imm != null && focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/**
	 * Shows msg in the dialog popup with only its OK button.
	 */
	public void showErrorDialog(String msg) {
		System.out.println("Login error: " + msg);
		if (popupDialog != null)
			popupDialog.dismiss();
		popupDialog = new Dialog(this);
		popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popupDialog.setContentView(R.layout.dialog);
		popupDialog.setCancelable(false);
		TextView title = (TextView) popupDialog.findViewById(R.id.tv_alert_title);
		Button okButton = (Button) popupDialog.findViewById(R.id.btn_alert_ok);
		Button cancelButton = (Button) popupDialog.findViewById(R.id.btn_alert_cancel);
		title.setText(msg);
		cancelButton.setVisibility(View.GONE);
		okButton.setOnClickListener(new CloseDialogClickListener(this));
		cancelButton.setOnClickListener(new DismissDialogClickListener(this));
		popupDialog.show();
	}

	/**
	 * The dialer check passed: read the contacts, then go on.
	 */
	public void onLoginSuccess() {
		new LoginContactsTask(this).execute();
	}

	public void openNext() {
		startActivity(new Intent(this, Home.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		if (popupDialog != null)
			popupDialog.dismiss();
		super.onDestroy();
	}
}
