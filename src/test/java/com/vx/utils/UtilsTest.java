/*
 * Robolectric tests of the utilities in com.vx.utils, run against the engine and the provider
 * server that AppTest sets up. They cover fetching the balance, checking dialer PINs, saving
 * accounts, searching contacts and formatting names, the call and missed-call notifications, and
 * the service that shuts the engine down when the task is removed. home() logs in alice, call()
 * dials a number from Home's dialer, and notifications() reads the shadow notification manager.
 */
package com.vx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.EditText;

import com.maxxvoip.app.R;
import com.vx.AppTest;
import com.vx.Host;
import com.vx.contacts.Contact;
import com.vx.contacts.ContactRepository;
import com.vx.database.AccountDatabase;
import com.vx.model.Account;
import com.vx.repository.AccountRepository;
import com.vx.repository.AccountRepositoryProvider;
import com.vx.ui.Home;
import com.vx.ui.SplashActivity;
import com.vx.ui.incall.InCallCardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Arrays;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VoxEngine;

public class UtilsTest extends AppTest {

	@Test
	public void balanceIsTheServersAnswer() {
		// Logging in first stores the balance URL that the dialer lookup returned, which
		// fetchBalance is then given.
		home();
		String url = AccountVerifier.balanceUrl;
		assertEquals("12.34567", AccountVerifier.fetchBalance(url, "alice", "secret"));
		// The server's 404 body is returned as the balance text, so an unknown user yields "No
		// such an account" and not an error.
		assertEquals("No such an account", AccountVerifier.fetchBalance(url, "carol", "secret"));
		// Once the server is stopped the request cannot connect, and both the result and the
		// cached lastBalance become "".
		provider.stop();
		assertEquals("", AccountVerifier.fetchBalance(url, "alice", "secret"));
		assertEquals("", AccountVerifier.lastBalance);
	}

	@Test
	public void dialerNeedsItsOwnPin() {
		Preferences prefs = new Preferences(Host.app());
		// verify returns 0 for both pairs, matching the server's status=0 for an unknown dialer or
		// a wrong PIN. This shows that a PIN that works at login does not open another dialer id.
		assertEquals(0, AccountVerifier.verify("1001", "", "9999", prefs));
		assertEquals(0, AccountVerifier.verify("1003", "", "4321", prefs));
	}

	@Test
	public void savingAUserAgainUpdatesItsRowAndMakesItActive() {
		home();
		Preferences prefs = new Preferences(Host.app());
		int alice = prefs.getInt("AccountID");
		// Saving bob adds a second row, and saving alice again must reuse her row id and make her
		// the active user in the preferences.
		AccountVerifier.saveAccount("bob", "pass", null, prefs);
		AccountVerifier.saveAccount("alice", "secret", null, prefs);
		assertEquals(alice, prefs.getInt("AccountID"));
		assertEquals("alice", prefs.getString("AccountUserName"));
		assertEquals("alice", prefs.getString("sipusername"));
		AccountDatabase database = new AccountDatabase(Host.app());
		ArrayList accounts = database.getAccounts();
		database.close();
		assertEquals(2, accounts.size());
		// The first row is alice, with the domain from the dialer lookup and the subscriber id
		// from the /account answer.
		Account stored = (Account) accounts.get(0);
		assertEquals(Arrays.asList(alice, "alice", "secret", "sip.local", "SUB-1001"), Arrays.asList(stored.getId(),
				stored.getUsername(), stored.getPassword(), stored.getDomain(), stored.getSubscriberId()));
		// The repository reads the same table, so it must also see exactly two accounts.
		AccountRepository repository = AccountRepositoryProvider.getRepository();
		repository.open();
		assertEquals(2, repository.getAccounts().size());
		repository.close();
	}

	@Test
	public void contactsAreSearchedByNameAndUnknownNumbersShowThemselves() {
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList("display_name", "data1"));
		// Three rows: a full contact, a number with no name, and a name with no number.
		cursor.setResults(new Object[][] { { "Alice Smith", "100" }, { null, "200" }, { "Bob", null } });
		shadowOf(Host.app().getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, cursor);
		home();
		ArrayList found = ContactRepository.getInstance().getRecords("smith");
		// "smith" matches part of "Alice Smith", so only that contact is found.
		assertEquals(1, found.size());
		assertEquals("100", ((Contact) found.get(0)).getNumber());
		ArrayList all = ContactRepository.getInstance().getRecords("");
		// An empty query returns every contact that has a number, so "Bob", who has none, is left
		// out. The nameless row uses its number as its name.
		assertEquals(2, all.size());
		assertEquals("200", ((Contact) all.get(1)).getName());
		// A number with no matching contact is formatted as the number itself.
		assertEquals("555", NameFormatter.format("555", Host.app()));
	}

	@Test
	public void callNotificationReopensTheCallAndMissedCallIsPosted() throws Exception {
		Activity card = call("555");
		// The ongoing call is posted as notification 1, with the title "Calling..." and the dialed
		// number as its text.
		Notification ongoing = notifications().getNotification(1);
		assertEquals("Calling...", ongoing.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("555", ongoing.extras.getString(Notification.EXTRA_TEXT));
		// Sending the notification's intent opens a new InCallCardActivity that still shows the
		// number.
		ongoing.contentIntent.send();
		Activity reopened = Host.settle();
		assertTrue(reopened instanceof InCallCardActivity);
		assertNotSame(card, reopened);
		assertTrue(Host.texts(reopened.getWindow().getDecorView()).contains("555"));
		// When the far end hangs up, the ongoing notification is cancelled.
		VoxEngine.remoteHangup(SplashActivity.currentCallId);
		Host.settle();
		assertNull(notifications().getNotification(1));
		int id = VoxEngine.remoteIncomingCall("sip:777@host");
		Host.settle();
		// The incoming call is hung up by the far end before it is answered, which posts
		// notification 2 as a missed call with the number taken from the SIP URI.
		VoxEngine.remoteHangup(id);
		Host.settle();
		Notification missed = notifications().getNotification(2);
		assertEquals("Missed call", missed.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("777", missed.extras.getString(Notification.EXTRA_TEXT));
		// Tapping the missed-call notification opens Home with the extra notification=missed.
		Intent tap = shadowOf(missed.contentIntent).getSavedIntent();
		assertEquals(Home.class.getName(), tap.getComponent().getClassName());
		assertEquals("missed", tap.getStringExtra("notification"));
	}

	@Test
	public void removingTheTaskShutsTheEngineDown() {
		call("555");
		assertTrue(notifications().getNotification(1) != null);
		// Starting the call also started RecentCloseService, which is built here from the same
		// intent.
		Intent started = shadowOf(Host.app()).getNextStartedService();
		assertEquals("com.vx.utils.RecentCloseService", started.getAction());
		RecentCloseService service = Robolectric.buildService(RecentCloseService.class, started).create()
				.startCommand(0, 1).get();
		service.onTaskRemoved(started);
		SWIGTYPE_p__VX_ERROR error = new SWIGTYPE_p__VX_ERROR();
		// While the engine is shut down it reports 0 calls and refuses a new call with -1. Both
		// show that onTaskRemoved shut it down.
		assertEquals(0, VoxEngine.JNI_VX_GetCallCount(error));
		assertEquals(-1, VoxEngine.JNI_VX_MakeCall(new Preferences(Host.app()).getInt("AccID"), "556", error));
		assertNull(notifications().getNotification(1));
		// After shutting down, the service has cleared the notification and stopped itself.
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	private Activity home() {
		// Fails the test unless the login lands on Home.
		Activity home = login("alice", "secret", "4321");
		assertTrue(home instanceof Home);
		return home;
	}

	private Activity call(String number) {
		// Enters the number into Home's dialer and presses call. The test fails unless the in-call
		// screen comes to the front.
		Activity home = home();
		((EditText) home.findViewById(R.id.dialer_number)).setText(number);
		home.findViewById(R.id.dialer_call).performClick();
		Activity card = Host.settle();
		assertTrue(card instanceof InCallCardActivity);
		return card;
	}

	private static ShadowNotificationManager notifications() {
		// Reads the posted notifications through the shadow of the app's NotificationManager.
		return shadowOf((NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE));
	}
}
