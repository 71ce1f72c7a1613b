/*
 * Robolectric tests of the in-call screen: placing and ending calls, incoming calls, automatic
 * rejection when busy, the in-call keypad, hold, mute, speaker, headset, adding a call,
 * conferencing and engine errors. start() logs in, then re-inits VoxEngine with Ends, a
 * CallStateCallback that records the last status text of each state-6 callback before the app's
 * own handling runs. Calls are dialled through the dial pad keys, the far end is driven through
 * VoxEngine.remote* calls, and results are checked on the screen in front, in
 * NotificationManager's posted notifications, in AudioManager and in the engine's hold and call
 * counts. Each Host.settle() with no AsyncTask busy moves the looper clock 40 × 100 ms = 4 s,
 * which the chronometer readings rely on.
 */
package com.vx.ui.incall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.maxxvoip.app.R;
import com.vx.AppTest;
import com.vx.Host;
import com.vx.database.DatabaseHelper;
import com.vx.ui.CallStateCallback;
import com.vx.ui.Home;
import com.vx.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VX_CallInfo;
import vx.plt.VoxEngine;

public class InCallTest extends AppTest {
	final SWIGTYPE_p__VX_ERROR err = new SWIGTYPE_p__VX_ERROR();
	final List<String> ended = new ArrayList<>();

	/**
	 * The super call stays last so the recording never changes how the app reacts to the state.
	 */
	class Ends extends CallStateCallback {
		Ends(Home home) {
			super(home);
		}

		public int onCallStateCb(int id, int state, VX_CallInfo info) {
			if (state == 6)
				ended.add(info.getLast_status_text());
			return super.onCallStateCb(id, state, info);
		}
	}

	/**
	 * Each digit indexes the four dial pad keys 0–3, so "1002" presses 1, 0, 0, 2; a digit above 3
	 * runs past the array and throws.
	 */
	InCallCardActivity call(String number) {
		for (char c : number.toCharArray())
			Host.front().findViewById(new int[] { R.id.dialer_key_0, R.id.dialer_key_1, R.id.dialer_key_2,
					R.id.dialer_key_3 }[c - '0']).performClick();
		return (InCallCardActivity) click(R.id.dialer_call);
	}

	void start() {
		// Re-initialising the engine with Ends replaces its state callback so that the ended list
		// fills; Home from the login is passed through to CallStateCallback.
		VoxEngine.JNI_VX_InitApp(new Ends((Home) login("alice", "secret", "4321")), err);
	}

	/**
	 * Leaves an outgoing call to 1002 answered and its card in front, the setup for the keypad,
	 * hold and add-call tests.
	 */
	InCallCardActivity answered() {
		start();
		call("1002");
		VoxEngine.remoteAnswer(SplashActivity.currentCallId);
		return (InCallCardActivity) Host.settle();
	}

	static android.app.Activity click(int id) {
		Host.front().findViewById(id).performClick();
		return Host.settle();
	}

	static List<String> seen() {
		return Host.texts(Host.front().getWindow().getDecorView());
	}

	static List<Notification> notes() {
		return shadowOf((NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	int held(int id) {
		return VoxEngine.JNI_VX_IsLocalHold(id, err);
	}

	@Test
	public void outgoingCallConnectsReturnsFromNotificationAndIsLogged() {
		start();
		InCallCardActivity card = call("1002");
		assertTrue(seen().toString(), seen().contains("Calling..."));
		VoxEngine.remoteAnswer(SplashActivity.currentCallId);
		Host.settle();
		assertTrue(seen().toString(), seen().contains("In Call") && card.chronometer.isShown());
		Notification note = notes().get(0);
		assertEquals("In Call", note.extras.getString(Notification.EXTRA_TITLE));
		// The notification's saved intent is started through Host, as a tap would be, and must
		// land on the running call card with the number and elapsed time.
		Host.start(shadowOf(note.contentIntent).getSavedIntent());
		assertTrue(seen().toString(), seen().contains("In Call") && seen().contains("1002") && seen().contains("00:04"));
		click(R.id.incall_end);
		assertEquals(0, VoxEngine.JNI_VX_GetCallCount(err));
		assertTrue(Host.front() instanceof Home);
		DatabaseHelper db = new DatabaseHelper(Host.app());
		db.open();
		Cursor row = db.getCallLogs();
		assertTrue(row.moveToFirst());
		assertEquals("1002", row.getString(row.getColumnIndex("table_row_number")));
		// The newest call log row is the call to 1002, and its type column holds "1"; the Home
		// test shows the same call as "Outgoing" in recents.
		assertEquals("1", row.getString(row.getColumnIndex("table_row_type")));
		db.close();
	}

	@Test
	public void backDuringCallKeepsNotificationThatReopensTheCall() {
		// Back leaves the call running with its notification, so the notification can bring the
		// card back.
		answered().onBackPressed();
		assertTrue(Host.settle() instanceof Home);
		Host.start(shadowOf(notes().get(0).contentIntent).getSavedIntent());
		assertTrue(seen().toString(), seen().contains("In Call") && seen().contains("1002") && seen().contains("00:08"));
		click(R.id.incall_end);
		// Ending the call must remove its ongoing notification.
		assertTrue(notes().isEmpty());
	}

	@Test
	public void incomingCallShowsCallerAndIsAnsweredOrDeclined() {
		start();
		int bob = VoxEngine.remoteIncomingCall("\"Bob\" <sip:100@host>");
		Host.settle();
		assertTrue(seen().toString(), seen().contains("Incoming Call") && seen().contains("Bob"));
		click(R.id.incall_answer);
		assertTrue(seen().toString(), seen().contains("In Call"));
		VoxEngine.remoteHangup(bob);
		Host.settle();
		VoxEngine.remoteIncomingCall("sip:200@host");
		Host.settle();
		assertTrue(seen().toString(), seen().contains("Incoming Call") && seen().contains("200"));
		// The list is cleared so that only the decline's reason is left; declining must end the
		// call with "Busy Here".
		ended.clear();
		click(R.id.incall_decline);
		assertEquals("[Busy Here]", ended.toString());
		assertTrue(Host.front() instanceof Home);
	}

	@Test
	public void busyRejectsWithoutScreenOnDndGsmCallOrCallUp() {
		start();
		Home.tabHost.setCurrentTab(2);
		ListView more = (ListView) Host.front().findViewById(R.id.more_listview);
		// No settle runs after the tab switch, so the row view is built from the adapter instead
		// of taken from the list's children; row 1 is clicked once before the first incoming call
		// and again after it.
		more.performItemClick(more.getAdapter().getView(1, null, more), 1, 1);
		VoxEngine.remoteIncomingCall("sip:100@host");
		more.performItemClick(more.getAdapter().getView(1, null, more), 1, 1);
		// An off-hook phone state rejects the second incoming call, posts a missed-call
		// notification and starts no activity.
		shadowOf((TelephonyManager) Host.app().getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		VoxEngine.remoteIncomingCall("sip:200@host");
		assertEquals("Missed call", notes().get(0).extras.getString(Notification.EXTRA_TITLE));
		assertNull(shadowOf(Host.app()).peekNextStartedActivity());
		shadowOf((TelephonyManager) Host.app().getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(TelephonyManager.CALL_STATE_IDLE);
		call("1002");
		// A third call arriving while an outgoing call is up is rejected too, which gives three
		// "Busy Here" ends with only the outgoing call left in the engine.
		VoxEngine.remoteIncomingCall("sip:300@host");
		assertNull(shadowOf(Host.app()).peekNextStartedActivity());
		assertEquals("[Busy Here, Busy Here, Busy Here]", ended.toString());
		assertEquals(1, VoxEngine.JNI_VX_GetCallCount(err));
	}

	@Test
	public void keypadSendsDtmfAndEdits() {
		InCallCardActivity card = answered();
		click(R.id.incall_dialpad);
		for (int key : new int[] { R.id.incall_key_1, R.id.incall_key_2, R.id.incall_key_3, R.id.incall_key_4,
				R.id.incall_key_5, R.id.incall_key_6, R.id.incall_key_7, R.id.incall_key_8, R.id.incall_key_9,
				R.id.incall_key_star, R.id.incall_key_0, R.id.incall_key_hash })
			card.findViewById(key).performClick();
		// All twelve keys appear together on screen as one typed string, in the order pressed.
		assertTrue(seen().toString(), seen().contains("123456789*0#"));
		click(R.id.incall_backspace);
		assertEquals("123456789*0", card.numberField.getText().toString());
		// Backspace only edits the field: the far end has already received all twelve tones,
		// including the removed '#'.
		assertEquals("123456789*0#", VoxEngine.remoteDtmf(SplashActivity.currentCallId));
		// A long press on backspace clears the whole field.
		card.findViewById(R.id.incall_backspace).performLongClick();
		assertEquals("", card.numberField.getText().toString());
	}

	@Test
	public void holdMuteSpeakerAndHeadset() {
		answered();
		int id = SplashActivity.currentCallId;
		click(R.id.incall_hold);
		assertTrue(seen().contains("Resume") && held(id) == 1);
		Host.front().onBackPressed();
		Host.settle();
		Host.start(shadowOf(notes().get(0).contentIntent).getSavedIntent());
		// Hold survives leaving the card and reopening it from the notification; the card shows
		// "Resume" while the engine still holds the call.
		assertTrue(seen().toString(), seen().contains("Resume") && held(id) == 1);
		click(R.id.incall_hold);
		assertTrue(seen().contains("Hold") && held(id) == 0);
		AudioManager audio = (AudioManager) Host.app().getSystemService(Context.AUDIO_SERVICE);
		click(R.id.incall_mute);
		assertTrue(audio.isMicrophoneMute());
		click(R.id.incall_speaker);
		assertTrue(audio.isSpeakerphoneOn());
		// A headset plugged in ("state" 1) turns the speaker off, and unplugging ("state" 0) turns
		// it on again.
		Host.app().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
		Host.settle();
		assertTrue(!audio.isSpeakerphoneOn());
		Host.app().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
		Host.settle();
		assertTrue(audio.isSpeakerphoneOn());
		click(R.id.incall_end);
		// Ending the call must turn the microphone mute off again.
		assertTrue(!audio.isMicrophoneMute());
	}

	@Test
	public void addCallHoldsFirstResumesItAndConferenceResumesBoth() {
		InCallCardActivity card = answered();
		int first = SplashActivity.currentCallId;
		click(R.id.incall_add_call);
		card.dialog.findViewById(R.id.incall_dial_call).performClick();
		// An empty number only toasts, and so does the logged-in user's own name; neither places a
		// call.
		assertEquals("Please enter a phone number", ShadowToast.getTextOfLatestToast());
		card.dialInput.setText("alice");
		card.dialog.findViewById(R.id.incall_dial_call).performClick();
		assertEquals("Call not allowed to the same registred user.", ShadowToast.getTextOfLatestToast());
		card.dialInput.setText("1003");
		card.dialog.findViewById(R.id.incall_dial_call).performClick();
		Host.settle();
		// Dialling 1003 holds the first call, so two calls are up.
		assertTrue(held(first) == 1 && VoxEngine.JNI_VX_GetCallCount(err) == 2);
		VoxEngine.remoteHangup(SplashActivity.currentCallId);
		Host.settle();
		// When the far end hangs up the added call, the first call is resumed and the card shows
		// it as in call again.
		assertTrue(seen().toString(), held(first) == 0 && seen().contains("In Call"));
		click(R.id.incall_add_call);
		card.dialInput.setText("1003");
		card.dialog.findViewById(R.id.incall_dial_call).performClick();
		VoxEngine.remoteAnswer(SplashActivity.currentCallId);
		Host.settle();
		int second = SplashActivity.currentCallId;
		// The second added call is answered, so the first stays held until the conference.
		assertEquals(1, held(first));
		click(R.id.incall_conference);
		// A conference takes both calls off hold.
		assertTrue(held(first) == 0 && held(second) == 0);
	}

	@Test
	public void engineErrorWhilePlacingCallIsShown() {
		start();
		// The engine is shut down after the login, so placing a call fails inside the engine.
		VoxEngine.JNI_VX_ShutdownApp(err);
		call("1002");
		assertEquals("Engine not started", ShadowToast.getTextOfLatestToast());
		// The error must show both as a toast and as text on the screen in front.
		assertTrue(seen().toString(), seen().contains("Engine not started"));
	}
}
