/*
 * Receives call-state broadcasts for the in-call card and drives its UI from the integer
 * "callStatus" extra, which is kept in a static field on InCallCardActivity. Before branching, it
 * refreshes the notification for every state except 6 and records the remote number and, when
 * present, the call duration. States 1 and 3 show "Calling...", 2 shows the incoming layout and 4
 * shows "Connecting..". State 5 starts the timer and enables the call controls. State 6 tears the
 * call down and schedules CallEndCheckRunnable to close the card once the engine has no calls.
 */
package com.vx.ui.incall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.vx.ui.Home;
import com.vx.ui.SplashActivity;
import com.vx.utils.NotificationService;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VX_CallInfo;
import vx.plt.VoxEngine;

class CallStatusReceiver extends BroadcastReceiver {
	final InCallCardActivity activity;

	CallStatusReceiver(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	// Updates the call card, notification and stored call flags for each call state broadcast.
	public void onReceive(Context context, Intent intent) {
		InCallCardActivity.callStatus = intent.getIntExtra("callStatus", -1);
		// The status text is only set inside the switch, so this update sends the text left from
		// the previous state.
		if (InCallCardActivity.callStatus != 6) {
			NotificationService service = NotificationService.getInstance();
			if (service != null)
				service.update(activity.statusText.getText().toString(), activity.remoteNumber);
		}
		System.out.println("notification" + activity.statusText.getText().toString());
		// When the "remortnumber" extra is missing, the remote number stored below becomes null.
		String number = intent.getStringExtra("remortnumber");
		String duration = intent.getStringExtra("remortduration");
		// The duration must be decimal digits: parseInt here is outside any try, so other text
		// ends the handling with an exception.
		if (duration != null && duration.length() > 0) {
			InCallCardActivity.callDuration = Integer.parseInt(duration);
			System.out.println("log duration conformed:" + InCallCardActivity.callDuration);
		}
		intent.getBooleanExtra("isUiupdate", false);
		activity.remoteNumber = number;
		System.out.println("missed remortcontact:" + activity.remoteNumber);
		System.out.println("Log VX_CallID incallcard callID" + SplashActivity.currentCallId);
		SWIGTYPE_p__VX_ERROR error = new SWIGTYPE_p__VX_ERROR();
		System.out.println("InCallCardActivity call statusqq: " + InCallCardActivity.callStatus);
		System.out.println("InCallCardActivity call status: " + SplashActivity.currentCallId);
		switch (InCallCardActivity.callStatus) {
		case 5:
			try {
				activity.chronometer.setVisibility(View.VISIBLE);
				// Resetting the base to now makes the timer count from the moment the call is
				// confirmed.
				activity.chronometer.setBase(SystemClock.elapsedRealtime());
				activity.chronometer.start();
				activity.timerStarted = true;
				activity.prefs.putBoolean("cronoMeterStart", true);
				int callCount = VoxEngine.JNI_VX_GetCallCount(error);
				System.out.println("Log Call confirmed count=" + callCount);
				boolean attTransfer = activity.prefs.getBoolean("att_transfer");
				System.out.println("attendent transfer: =" + attTransfer);
				if (callCount == 1)
					activity.addCallButton.setEnabled(true);
				// For an incoming call, the shared direction is set to 1; state 6 later passes it
				// to onCallStatus.
				if (activity.callType.equalsIgnoreCase("income")) {
					Home.callDirection = 1;
					activity.isIncoming = true;
				}
				if (Home.callStateListener != null)
					Home.callStateListener.refresh();
				activity.statusText.setText("In Call");
				NotificationService service = NotificationService.getInstance();
				if (service != null) {
					service.update(activity.statusText.getText().toString(), activity.remoteNumber);
					service.show();
				}
				activity.callInfo = new VX_CallInfo();
				activity.holdButton.setEnabled(true);
				activity.conferenceButton.setEnabled(true);
				activity.speakerButton.setEnabled(true);
				activity.muteButton.setEnabled(true);
				activity.addCallButton.setEnabled(true);
				// Hides the layout that state 2 made visible.
				activity.incomingLayout.setVisibility(View.GONE);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
			break;

		case 2:
			activity.incomingLayout.setVisibility(View.VISIBLE);
			activity.statusText.setText("Incoming Call");
			break;

		case 3: {
			activity.statusText.setText("Calling...");
			NotificationService service = NotificationService.getInstance();
			if (service != null) {
				service.update(activity.statusText.getText().toString(), activity.remoteNumber);
				service.show();
			}
			break;
		}

		case 1: {
			activity.statusText.setText("Calling...");
			NotificationService service = NotificationService.getInstance();
			activity.statusText.setText("Calling...");
			if (service != null)
				service.show();
			break;
		}

		case 4:
			activity.statusText.setText("Connecting..");
			break;

		case 6:
			try {
				activity.audioRoute(false);
				activity.prefs.putBoolean("cronoMeterStart", false);
				System.out.println("dissss calllllll");
				activity.prefs.putBoolean("iscalldisconnected", true);
				activity.statusMessage = intent.getExtras().getString("Statusmsg");
				System.out.println("Log call status : " + activity.statusMessage);
				activity.prefs.putBoolean("incallspeaker", false);
				activity.resetCallUi();
				// The stored count is set to zero before the engine is asked, even though the
				// engine may still report a remaining call.
				activity.activeCallCount = 0;
				activity.prefs.putBoolean("isNotificaitonConference", false);
				activity.prefs.putInt("CallCount", activity.activeCallCount);
				int callCount = VoxEngine.JNI_VX_GetCallCount(error);
				// With one call left, the listener is refreshed only if the call found by
				// SplashActivity.currentCallId is in state 5. With no calls or several calls, it
				// is refreshed regardless.
				if (callCount == 1) {
					VX_CallInfo info = new VX_CallInfo();
					VoxEngine.JNI_VX_GetCallInfo(SplashActivity.currentCallId, info, error);
					System.out.println("call disconnected call incall card count: " + callCount + " call state: "
							+ info.getCallState());
					if (info.getCallState() == 5 && Home.callStateListener != null)
						Home.callStateListener.refresh();
				} else if (Home.callStateListener != null) {
					Home.callStateListener.refresh();
				}
				activity.chronometer.stop();
				activity.prefs.putBoolean("add_call", false);
				activity.prefs.putBoolean("att_transfer", false);
				// A non-null message other than "Ringing" is shown as is, "Ringing" in any case
				// shows "Calling...", and null shows "Call Terminated".
				if (activity.statusMessage != null && !"Ringing".equalsIgnoreCase(activity.statusMessage)) {
					activity.statusText.setText(activity.statusMessage);
					System.out.println("notication 2" + activity.statusMessage);
				} else if ("Ringing".equalsIgnoreCase(activity.statusMessage)) {
					activity.statusText.setText("Calling...");
				} else {
					activity.statusText.setText("Call Terminated");
				}
				System.out.println("Log Call count=" + callCount);
				// While calls remain, the direction saved at state 5 is handed to onCallStatus.
				if (callCount > 0)
					activity.onCallStatus(Home.callDirection);
				// The one-second delay lets the engine drop the call before CallEndCheckRunnable
				// checks the count. The handler uses the looper of the thread that runs onReceive.
				new Handler().postDelayed(new CallEndCheckRunnable(this, error), 1000L);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
			break;
		}
	}
}
