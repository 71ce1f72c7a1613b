/*
 * Builds the in-call screen and hands this activity to one listener per control. The listeners
 * read and write its public fields and prefs to keep the screen current. onCreate publishes the
 * screen as Home.callCard and registers the call-status and headset receivers. It then branches on
 * the "ISCall" extra: a new call is counted in prefs "CallCount", and a reopened one reloads its
 * state from the engine. onResume posts a CallUiRefreshTask. onDestroy unregisters the receivers,
 * stops the notification once the engine reports no calls, and clears Home.callCard only while it
 * still points here.
 */
package com.vx.ui.incall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.maxxvoip.app.R;
import com.vx.ui.Home;
import com.vx.ui.SplashActivity;
import com.vx.ui.dialpad.DialerActivity;
import com.vx.utils.Preferences;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VX_CallInfo;
import vx.plt.VoxEngine;

/**
 * The in-call screen. Extra "ISCall" says why it opened: "outgoing" places a call to "ContactNum",
 * "income" offers answer and decline, "notification" reopens the running call. The listeners,
 * receivers and tasks beside it keep it up to date.
 */
public class InCallCardActivity extends Activity {
	/**
	 * These are static, so they outlive the screen. When the screen is reopened, callDuration is
	 * filled from the engine's connect duration.
	 */
	public static int callDuration, callStatus;

	public Preferences prefs;
	public AudioManager audioManager;
	public VX_CallInfo callInfo;
	public String callType, remoteNumber, statusMessage;
	public String lastStatus = "";
	public boolean isOutgoing, isIncoming, timerStarted;
	public int activeCallCount;
	public TextView statusText, callerNameView;
	public Chronometer chronometer;
	public Button holdButton, muteButton, speakerButton, addCallButton, dialpadButton, conferenceButton, endCallButton;
	public View incomingLayout;
	public EditText numberField, dialInput;
	public Dialog dialog;

	private CallStatusReceiver callStatusReceiver;
	private HeadsetPlugReceiver headsetPlugReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.incall_activity);
		prefs = new Preferences(this);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		callType = getIntent().getStringExtra("ISCall");
		remoteNumber = getIntent().getStringExtra("ContactNum");
		System.out.println("incallcard type: " + callType + " number: " + remoteNumber);
		Home.callCard = this;

		statusText = (TextView) findViewById(R.id.incall_status);
		callerNameView = (TextView) findViewById(R.id.incall_caller_name);
		callerNameView.setText(remoteNumber);
		chronometer = (Chronometer) findViewById(R.id.incall_chronometer);
		incomingLayout = findViewById(R.id.incall_incoming_layout);
		findViewById(R.id.incall_answer).setOnClickListener(new AnswerClickListener(this));
		findViewById(R.id.incall_decline).setOnClickListener(new DeclineClickListener(this));
		holdButton = (Button) findViewById(R.id.incall_hold);
		holdButton.setOnClickListener(new HoldClickListener(this));
		muteButton = (Button) findViewById(R.id.incall_mute);
		muteButton.setOnClickListener(new MuteClickListener(this));
		speakerButton = (Button) findViewById(R.id.incall_speaker);
		speakerButton.setOnClickListener(new SpeakerClickListener(this));
		addCallButton = (Button) findViewById(R.id.incall_add_call);
		addCallButton.setOnClickListener(new AddCallClickListener(this));
		dialpadButton = (Button) findViewById(R.id.incall_dialpad);
		dialpadButton.setOnClickListener(new DialpadClickListener(this));
		conferenceButton = (Button) findViewById(R.id.incall_conference);
		conferenceButton.setOnClickListener(new ConferenceClickListener(this));
		endCallButton = (Button) findViewById(R.id.incall_end);
		endCallButton.setOnClickListener(new EndCallClickListener(this));

		numberField = (EditText) findViewById(R.id.incall_number);
		// The DTMF watcher keeps one error object for every digit it handles.
		numberField.addTextChangedListener(new DtmfInputWatcher(this, new SWIGTYPE_p__VX_ERROR()));
		findViewById(R.id.incall_key_1).setOnClickListener(new KeypadKeyListener1(this));
		findViewById(R.id.incall_key_2).setOnClickListener(new KeypadKeyListener2(this));
		findViewById(R.id.incall_key_3).setOnClickListener(new KeypadKeyListener3(this));
		findViewById(R.id.incall_key_4).setOnClickListener(new KeypadKeyListener4(this));
		findViewById(R.id.incall_key_5).setOnClickListener(new KeypadKeyListener5(this));
		findViewById(R.id.incall_key_6).setOnClickListener(new KeypadKeyListener6(this));
		findViewById(R.id.incall_key_7).setOnClickListener(new KeypadKeyListener7(this));
		findViewById(R.id.incall_key_8).setOnClickListener(new KeypadKeyListener8(this));
		findViewById(R.id.incall_key_9).setOnClickListener(new KeypadKeyListener9(this));
		findViewById(R.id.incall_key_star).setOnClickListener(new KeypadKeyListenerStar(this));
		findViewById(R.id.incall_key_0).setOnClickListener(new KeypadKeyListener0(this));
		findViewById(R.id.incall_key_hash).setOnClickListener(new KeypadKeyListenerHash(this));
		View backspace = findViewById(R.id.incall_backspace);
		backspace.setOnClickListener(new BackspaceClickListener(this));
		backspace.setOnLongClickListener(new ClearNumberLongClickListener(this));

		// Registered before a call is placed: the engine reports the call's states at once.
		callStatusReceiver = new CallStatusReceiver(this);
		registerReceiver(callStatusReceiver, new IntentFilter(Home.actionPrefix + ".CallStatus"));
		headsetPlugReceiver = new HeadsetPlugReceiver(this);
		registerReceiver(headsetPlugReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));

		// prefs "CallCount" goes up by one for each new outgoing or ringing call. With 1 stored, a
		// second call stores 2. A reopened call is not counted again.
		activeCallCount = prefs.getInt("CallCount");
		if ("outgoing".equals(callType)) {
			isOutgoing = true;
			DialerActivity.isIncomingCall = false;
			// Home.callType marks the call: 1 is outgoing and 3 is ringing, and
			// AnswerClickListener sets 2 once the call is answered.
			Home.callType = 1;
			prefs.putInt("CallCount", ++activeCallCount);
			placeCall(remoteNumber);
		} else if ("income".equals(callType)) {
			isIncoming = true;
			Home.callType = 3;
			prefs.putInt("CallCount", ++activeCallCount);
			incomingLayout.setVisibility(View.VISIBLE);
			statusText.setText("Incoming Call");
		} else {
			// Reopened from the notification: the running call's status and time are shown again.
			isOutgoing = Home.callType == 1;
			isIncoming = !isOutgoing;
			callInfo = new VX_CallInfo();
			VoxEngine.JNI_VX_GetCallInfo(SplashActivity.currentCallId, callInfo, new SWIGTYPE_p__VX_ERROR());
			lastStatus = callInfo.getLast_status_text();
			callDuration = callInfo.getConnect_duration();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The posted task runs after onResume returns.
		new Handler().post(new CallUiRefreshTask(this));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(callStatusReceiver);
		unregisterReceiver(headsetPlugReceiver);
		// The notification is stopped only when the engine counts no calls. If this screen closes
		// while calls remain, the notification stays.
		if (VoxEngine.JNI_VX_GetCallCount(new SWIGTYPE_p__VX_ERROR()) == 0)
			new NotificationStopRunnable(this).run();
		if (Home.callCard == this)
			Home.callCard = null;
		super.onDestroy();
	}

	// Shows "Calling..." and places a call; an engine error is shown once the screen is up.
	private void placeCall(String number) {
		statusText.setText("Calling...");
		SWIGTYPE_p__VX_ERROR error = new SWIGTYPE_p__VX_ERROR();
		// The call uses the account in prefs "AccID". The engine fills the error object when it
		// fails.
		int callId = VoxEngine.JNI_VX_MakeCall(prefs.getInt("AccID"), number, error);
		System.out.println("incallcard make call to " + number + " id: " + callId);
		// A call id of -1 means failure, and the filled error object is handed to
		// CallInfoRunnable.
		if (callId == -1)
			new Handler().post(new CallInfoRunnable(this, error));
	}

	// Add call: holds the current call and places one to the entered number.
	public void makeCall(String entered, String number, int mode) {
		System.out.println("incallcard add call " + entered + " beside " + number + " mode " + mode);
		// The hold runs before placeCall, while SplashActivity.currentCallId still names the first
		// call.
		VoxEngine.JNI_VX_HoldCall(SplashActivity.currentCallId, new SWIGTYPE_p__VX_ERROR());
		prefs.putBoolean("add_call", true);
		// From here on, remoteNumber names the new call.
		remoteNumber = entered;
		prefs.putInt("CallCount", ++activeCallCount);
		placeCall(entered);
	}

	/**
	 * Shows the engine's error text in the status line and in a long toast.
	 */
	public void reportError(SWIGTYPE_p__VX_ERROR error) {
		System.out.println("incallcard call error " + error.getCode() + ": " + error.getText());
		statusText.setText(error.getText());
		Toast.makeText(getApplicationContext(), error.getText(), Toast.LENGTH_LONG).show();
	}

	/**
	 * Switches the speakerphone and stores the state in prefs "incallspeaker", which
	 * SpeakerClickListener reads for the next toggle. The button's selection and icon follow the
	 * state.
	 */
	public void audioRoute(boolean on) {
		audioManager.setSpeakerphoneOn(on);
		prefs.putBoolean("incallspeaker", on);
		speakerButton.setSelected(on);
		speakerButton.setCompoundDrawablesWithIntrinsicBounds(0, on ? R.drawable.speker_on : R.drawable.speker_off, 0, 0);
	}

	public void dialDigit(String digit) {
		numberField.append(digit);
		// Appending fires the DtmfInputWatcher. Moving the selection to the end keeps the newest
		// digit in view.
		numberField.setSelection(numberField.length());
	}

	/**
	 * Disables hold, mute, add call and conference, and resets the hold label. Speaker, dialpad
	 * and end call stay enabled.
	 */
	public void resetCallUi() {
		holdButton.setEnabled(false);
		holdButton.setText("Hold");
		muteButton.setEnabled(false);
		addCallButton.setEnabled(false);
		conferenceButton.setEnabled(false);
	}

	// Calls remain after a hang-up: the current one is resumed and shown.
	public void onCallStatus(int direction) {
		System.out.println("incallcard call remains, direction: " + direction);
		// A CallSwapUpdateTask is posted with the current call id and the mode "swap".
		new Handler().post(new CallSwapUpdateTask(this, SplashActivity.currentCallId, "swap"));
	}

	public void onCallEnded() {
		chronometer.stop();
		// timerStarted is cleared together with the stop, so the chronometer counts as not
		// running.
		timerStarted = false;
	}
}
