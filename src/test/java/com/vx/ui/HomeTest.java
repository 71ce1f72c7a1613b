/*
 * Robolectric tests of the Home screen after a fresh login as alice: the dial pad, the account
 * picker, recents, the missed-call notification, reactions to phone and network state, and the
 * exit dialog. Each test logs in through start(), then drives views by id and lets Host.settle()
 * run the looper and the app's threads before it checks text on screen, VoxEngine call state or
 * Home's statics. Calls are placed through the dial pad, and the far end is driven with
 * VoxEngine.remoteAnswer, remoteHangup and remoteIncomingCall.
 */
package com.vx.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.maxxvoip.app.R;
import com.vx.AppTest;
import com.vx.Host;
import com.vx.utils.AccountVerifier;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VoxEngine;

public class HomeTest extends AppTest {
	Home home;

	/**
	 * login() already settles; the second settle gives Home's own start-up work (registration,
	 * balance) another round before a test reads the screen.
	 */
	private void start() {
		home = (Home) login("alice", "secret", "4321");
		Host.settle();
	}

	/**
	 * Tab 1 of Home's TabHost holds the recents list; the switch needs a settle before the rows
	 * are laid out and readable by Host.texts.
	 */
	private List<String> recents() {
		Home.tabHost.setCurrentTab(1);
		Host.settle();
		return Host.texts(home.findViewById(R.id.recents_list));
	}

	private String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	private void tap(int id) {
		home.findViewById(id).performClick();
		Host.settle();
	}

	/**
	 * Returns SplashActivity.currentCallId after the tap, which is the id the other VoxEngine
	 * helpers take.
	 */
	private int call(String number) {
		((EditText) home.findViewById(R.id.dialer_number)).setText(number);
		tap(R.id.dialer_call);
		return SplashActivity.currentCallId;
	}

	/**
	 * 1 when the engine holds the call locally, 0 when it does not; the tests compare against
	 * these two values.
	 */
	private int held(int callId) {
		return VoxEngine.JNI_VX_IsLocalHold(callId, new SWIGTYPE_p__VX_ERROR());
	}

	/**
	 * The OK press is only made after the dialog title is checked, so an unexpected dialog fails
	 * here instead of being confirmed by mistake.
	 */
	private void pressBackAndOk() {
		home.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Do you want to exit?", ((TextView) dialog.findViewById(R.id.tv_alert_title)).getText());
		dialog.findViewById(R.id.btn_alert_ok).performClick();
		Host.settle();
	}

	@Test
	public void dialpadShowsRegistrationAndBalanceAndTakesKeys() {
		start();
		assertEquals("Registered", text(R.id.dialer_registration));
		assertEquals("$ 12.346", text(R.id.dialer_balance));
		tap(R.id.dialer_call);
		// Calling with an empty number must only toast and leave Home in front, with no call
		// screen started.
		assertEquals("Please enter a phone number", ShadowToast.getTextOfLatestToast());
		assertSame(home, Host.front());
		tap(R.id.dialer_key_1);
		tap(R.id.dialer_key_2);
		tap(R.id.dialer_key_3);
		assertEquals("123", text(R.id.dialer_number));
	}

	@Test
	public void pickerSwitchesBetweenSavedAccountsButNotDuringACall() {
		start();
		int alice = Home.preferences.getInt("AccID");
		Home.tabHost.setCurrentTab(2);
		Host.settle();
		ListView more = (ListView) home.findViewById(R.id.more_listview);
		// Row 3 of the More list opens LoginActivity for another account, and Host.settle returns
		// that screen.
		more.performItemClick(more.getChildAt(3), 3, 3);
		LoginActivity login = (LoginActivity) Host.settle();
		((EditText) login.findViewById(R.id.login_username)).setText("bob");
		((EditText) login.findViewById(R.id.login_password)).setText("pass");
		((EditText) login.findViewById(R.id.login_brandpin)).setText("4321");
		login.findViewById(R.id.login_button).performClick();
		// Logging in as bob must come back to the same Home instance instead of stacking a new
		// one.
		assertSame(home, Host.settle());
		Home.tabHost.setCurrentTab(0);
		Host.settle();
		int bob = Home.preferences.getInt("AccID");
		assertNotEquals(alice, bob);
		assertEquals("bob", text(R.id.dialer_account_name));

		tap(R.id.dialer_account_name);
		Dialog picker = ShadowDialog.getLatestDialog();
		ListView list = (ListView) picker.findViewById(R.id.multipleaccounts_list);
		assertEquals(asList("alice", "bob"), Host.texts(list));
		// The check view in alice's row does the switch, and the picker must close by itself.
		list.getChildAt(0).findViewById(R.id.dontdistrub_check).performClick();
		Host.settle();
		assertFalse(picker.isShowing());
		assertEquals("alice", text(R.id.dialer_account_name));
		assertEquals("Registered", text(R.id.dialer_registration));
		// -1 from unregistering bob shows that the switch to alice already unregistered bob's
		// account in the engine.
		assertEquals(-1, VoxEngine.JNI_VX_UnRegisterAccount(bob, new SWIGTYPE_p__VX_ERROR()));

		call("100");
		tap(R.id.dialer_account_name);
		// During a call the tap must not open a new picker, so the latest dialog is still the
		// earlier one.
		assertSame(picker, ShadowDialog.getLatestDialog());
	}

	@Test
	public void endedCallIsInRecentsWithItsDurationAndTheBalanceIsFetchedAgain() {
		start();
		int id = call("100");
		VoxEngine.remoteAnswer(id);
		// settle(20) advances the clock by 20 × 100 ms = 2 s with the call up, which is the
		// "00:02" duration expected in recents.
		Host.settle(20);
		// Both the cached balance and the shown one are cleared, so "$ 12.346" after the hang-up
		// can only come from a new fetch.
		AccountVerifier.lastBalance = "";
		((TextView) home.findViewById(R.id.dialer_balance)).setText("");
		VoxEngine.remoteHangup(id);
		Host.settle();
		assertSame(home, Host.front());
		assertEquals("$ 12.346", text(R.id.dialer_balance));
		assertEquals(asList("100", "00:02", "Outgoing"), recents().subList(0, 3));
	}

	@Test
	public void missedCallNotificationOpensRecents() throws Exception {
		start();
		int id = VoxEngine.remoteIncomingCall("sip:200@sip.local");
		Host.settle();
		VoxEngine.remoteHangup(id);
		Host.settle();
		NotificationManager notifications = home.getSystemService(NotificationManager.class);
		// The only notification after an unanswered incoming call is the missed-call one; sending
		// its intent reaches Home through onNewIntent.
		shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
		Host.settle();
		assertEquals(1, Home.tabHost.getCurrentTab());
		assertEquals(asList("200", "00:00", "Missed"), recents().subList(0, 3));
	}

	@Test
	public void ringingPhoneHoldsTheCallAndIdleResumesIt() {
		start();
		int id = call("100");
		VoxEngine.remoteAnswer(id);
		Host.settle();
		TelephonyManager phone = home.getSystemService(TelephonyManager.class);
		// No settle runs between the state change and the hold check, so the hold and the resume
		// happen as the phone-state event is delivered.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertEquals(1, held(id));
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(0, held(id));
	}

	@Test
	public void lostNetworkShowsNoNetworkAndItsReturnRegistersAgain() {
		start();
		ConnectivityManager connectivity = home.getSystemService(ConnectivityManager.class);
		// The live network info is kept so that it can be put back later for the "Registered"
		// check.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Host.settle();
		assertEquals("No network", text(R.id.dialer_registration));
		shadowOf(connectivity).setActiveNetworkInfo(network);
		home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Host.settle();
		assertEquals("Registered", text(R.id.dialer_registration));
	}

	@Test
	public void backAsksToExitAndExitsOnlyWithoutACall() {
		start();
		int id = call("100");
		pressBackAndOk();
		// With a call up, OK on the exit dialog must not finish Home.
		assertFalse(home.isFinishing());
		VoxEngine.remoteHangup(id);
		Host.settle();
		pressBackAndOk();
		// After the hang-up, OK closes the app, so the host has no activity left.
		assertNull(Host.front());
	}
}
