package com.vx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.text.Editable;
import android.widget.EditText;

import com.maxxvoip.app.R;
import com.vx.AppTest;
import com.vx.Host;
import com.vx.database.AccountDatabase;
import com.vx.model.Account;
import com.vx.utils.Preferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class LoginTest extends AppTest {

	@Test
	public void newUserLogsInAndTheAccountIsStored() {
		assertTrue(login("alice", "secret", "4321") instanceof Home);
		Preferences prefs = new Preferences(Host.app());
		// The id read here is the one saved under "AccountID"; the row found must hold the typed
		// user and password with the domain and subscriber id given in the assertions.
		Account account = new AccountDatabase(Host.app()).getAccount(prefs.getInt("AccountID"));
		assertEquals("alice", account.getUsername());
		assertEquals("secret", account.getPassword());
		assertEquals("sip.local", account.getDomain());
		assertEquals("SUB-1001", account.getSubscriberId());
		assertEquals("alice", prefs.getString("AccountUserName"));
		assertEquals("alice", prefs.getString("sipusername"));
	}

	@Test
	public void fieldsFilterWhatIsTypedAndShowThePassword() {
		Activity screen = Host.launch();
		assertTrue(screen instanceof LoginActivity);
		EditText username = screen.findViewById(R.id.login_username);
		EditText brandPin = screen.findViewById(R.id.login_brandpin);
		EditText password = screen.findViewById(R.id.login_password);
		// Keys are appended one at a time, so the field's filters see each key as typing would
		// deliver it: "a/b@c" keeps "ab@c", and the brand pin drops the '@' of "12@3".
		type(username, "a/b@c");
		type(brandPin, "12@3");
		assertEquals("ab@c", username.getText().toString());
		assertEquals("123", brandPin.getText().toString());
		// 129 is InputType.TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128); the first
		// tap changes it to 128, and a second tap must bring back 129.
		assertEquals(129, password.getInputType());
		screen.findViewById(R.id.login_show_password).performClick();
		assertEquals(128, password.getInputType());
		screen.findViewById(R.id.login_show_password).performClick();
		assertEquals(129, password.getInputType());
	}

	@Test
	public void failedLoginsShowWhy() {
		LoginActivity screen = (LoginActivity) Host.launch();
		// Brand pins 1111 and 9999 give the two dialer errors, while 4321 is the pin the
		// happy-path tests log in with.
		assertEquals("Wrong Dialer", popupAfterLogin(screen, "1111"));
		assertEquals("Inactive Dialer", popupAfterLogin(screen, "9999"));
		// Once the provider is stopped, a pin that worked before must report a server error; a
		// missing network must be reported before any server contact.
		provider.stop();
		assertEquals("Server Error", popupAfterLogin(screen, "4321"));
		goOffline();
		assertEquals("Please check your internet connection", popupAfterLogin(screen, "4321"));
		// No failed attempt may leave the login screen.
		assertTrue(Host.front() instanceof LoginActivity);
	}

	@Test
	public void nextStartChecksTheSavedAccount() {
		login("alice", "secret", "4321");
		Host.closeAll();
		// A saved account skips the login screen on the next start while the provider answers.
		assertTrue(Host.launch() instanceof Home);
		Host.closeAll();
		provider.stop();
		// With the provider stopped, the saved account fails its check, and the app falls back to
		// the login screen with a toast.
		assertTrue(Host.launch() instanceof LoginActivity);
		assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineStartAsksToOpenTheSettings() {
		goOffline();
		Activity splash = Host.launch();
		assertTrue(dialogTexts().contains("Please check your internet connection"));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_ok).performClick();
		Host.settle();
		// The OK button must ask for the system settings screen, which Host keeps in external
		// instead of starting.
		Intent settings = Host.external.get(Host.external.size() - 1);
		assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
		// A cancelled result from the settings screen stands for coming back still offline, so the
		// same dialog must show again.
		shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
		Host.settle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_cancel).performClick();
		// Cancel closes the app, so settling leaves no activity in front.
		assertNull(Host.settle());
	}

	private static void type(EditText field, String keys) {
		Editable text = field.getText();
		for (char key : keys.toCharArray())
			text.append(key);
	}

	/**
	 * Fills the form with alice's credentials and the given pin, then returns the first visible
	 * dialog text, which is the popup title; OK is pressed after reading so that the next attempt
	 * starts with no dialog open.
	 */
	private static String popupAfterLogin(LoginActivity screen, String brandPin) {
		((EditText) screen.findViewById(R.id.login_username)).setText("alice");
		((EditText) screen.findViewById(R.id.login_password)).setText("secret");
		((EditText) screen.findViewById(R.id.login_brandpin)).setText(brandPin);
		screen.findViewById(R.id.login_button).performClick();
		Host.settle();
		String title = dialogTexts().get(0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_ok).performClick();
		return title;
	}

	private static List<String> dialogTexts() {
		return Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	private static void goOffline() {
		// A null active network is what the app reads as being offline.
		shadowOf((ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
}
