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
		super();
		activity = cardActivity;
	}

	// Updates the call card, notification and stored call flags for each call state broadcast.
	public void onReceive(Context context, Intent intent) {
		intent.getAction();
		InCallCardActivity.callStatus = intent.getIntExtra("callStatus", -1);
		if (InCallCardActivity.callStatus != 6) {
			NotificationService service = NotificationService.getInstance();
			if (service != null)
				service.update(activity.statusText.getText().toString(), activity.remoteNumber);
		}
		System.out.println((new StringBuilder("notification")).append(activity.statusText.getText().toString())
				.toString());
		String number = intent.getStringExtra("remortnumber");
		String duration = intent.getStringExtra("remortduration");
		if (duration != null && duration.length() > 0) {
			InCallCardActivity.callDuration = Integer.parseInt(duration);
			System.out.println((new StringBuilder("log duration conformed:")).append(InCallCardActivity.callDuration)
					.toString());
		}
		intent.getBooleanExtra("isUiupdate", false);
		activity.remoteNumber = number;
		System.out.println((new StringBuilder("missed remortcontact:")).append(activity.remoteNumber).toString());
		System.out.println((new StringBuilder("Log VX_CallID incallcard callID")).append(SplashActivity.currentCallId)
				.toString());
		SWIGTYPE_p__VX_ERROR error = new SWIGTYPE_p__VX_ERROR();
		System.out.println((new StringBuilder("InCallCardActivity call statusqq: "))
				.append(InCallCardActivity.callStatus).toString());
		System.out.println((new StringBuilder("InCallCardActivity call status: ")).append(SplashActivity.currentCallId)
				.toString());
		switch (InCallCardActivity.callStatus) {
		case 5:
			try {
				activity.chronometer.setVisibility(View.VISIBLE);
				activity.chronometer.setBase(SystemClock.elapsedRealtime());
				activity.chronometer.start();
				activity.timerStarted = true;
				activity.prefs.putBoolean("cronoMeterStart", true);
				int callCount = VoxEngine.JNI_VX_GetCallCount(error);
				System.out.println((new StringBuilder("Log Call confirmed count=")).append(callCount).toString());
				boolean attTransfer = activity.prefs.getBoolean("att_transfer");
				System.out.println((new StringBuilder("attendent transfer: =")).append(attTransfer).toString());
				if (callCount == 1)
					activity.addCallButton.setEnabled(true);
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
				System.out.println((new StringBuilder("Log call status : ")).append(activity.statusMessage).toString());
				activity.prefs.putBoolean("incallspeaker", false);
				activity.resetCallUi();
				activity.activeCallCount = 0;
				activity.prefs.putBoolean("isNotificaitonConference", false);
				activity.prefs.putInt("CallCount", activity.activeCallCount);
				int callCount = VoxEngine.JNI_VX_GetCallCount(error);
				if (callCount == 1) {
					VX_CallInfo info = new VX_CallInfo();
					VoxEngine.JNI_VX_GetCallInfo(SplashActivity.currentCallId, info, error);
					System.out.println((new StringBuilder("call disconnected call incall card count: ")).append(callCount)
							.append(" call state: ").append(info.getCallState()).toString());
					if (info.getCallState() == 5 && Home.callStateListener != null)
						Home.callStateListener.refresh();
				} else if (Home.callStateListener != null) {
					Home.callStateListener.refresh();
				}
				activity.chronometer.stop();
				activity.prefs.putBoolean("add_call", false);
				activity.prefs.putBoolean("att_transfer", false);
				if (activity.statusMessage != null && !"Ringing".equalsIgnoreCase(activity.statusMessage)) {
					activity.statusText.setText((new StringBuilder("")).append(activity.statusMessage).toString());
					System.out.println((new StringBuilder("notication 2")).append(activity.statusMessage).toString());
				} else if ("Ringing".equalsIgnoreCase(activity.statusMessage)) {
					activity.statusText.setText("Calling...");
				} else {
					activity.statusText.setText("Call Terminated");
				}
				System.out.println((new StringBuilder("Log Call count=")).append(callCount).toString());
				if (callCount > 0)
					activity.onCallStatus(Home.callDirection);
				(new Handler()).postDelayed(new CallEndCheckRunnable(this, error), 1000L);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
			break;
		}
	}
}
