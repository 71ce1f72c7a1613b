/*
 * Refreshes the in-call screen for one call, resuming that call first when the action is "swap".
 * It loads engine call info into the activity's shared callInfo and derives remoteNumber, the
 * static callDuration and lastStatus from it. Those values then drive the timer, buttons, status
 * text, notification and caller name. CallUiRefreshTask later reads the lastStatus set here. Any
 * throwable ends the run silently and leaves the later steps undone.
 */
package com.vx.ui.incall;

import android.os.SystemClock;
import android.view.View;

import com.vx.ui.dialpad.DialerActivity;
import com.vx.utils.NameFormatter;
import com.vx.utils.NotificationService;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VX_CallInfo;
import vx.plt.VoxEngine;

class CallSwapUpdateTask implements Runnable {
	
	private final int callId;
	/**
	 * Only "swap" triggers a resume and any other value just refreshes; a null action throws and
	 * ends the run.
	 */
	private final String action;
	final InCallCardActivity activity;

	CallSwapUpdateTask(InCallCardActivity activity, int callID, String action) {
		this.activity=activity;
		this.callId = callID;
		this.action = action;
	}

	@Override
	public void run() {
		try {

			System.out.println("incallcard updateuiswap Call id: "
					+ callId);
			SWIGTYPE_p__VX_ERROR err = new SWIGTYPE_p__VX_ERROR();

			activity.callInfo = new VX_CallInfo();
			VoxEngine.JNI_VX_GetCallInfo(callId,
					activity.callInfo, err);

			System.out.println("incallcard updateuiswap Log Call status: "
					+ activity.callInfo.getLast_status_text());

			if (action.equals("swap")) {
				// The resume follows the info fetch, so every value below reflects the call as it
				// was before resuming.
				VoxEngine.JNI_VX_ResumeCall(callId, err);
			}

			if (activity.callInfo.getRemote_info() != null
					&& activity.callInfo.getRemote_info().contains("@")) {
				String remoteInfo = activity.callInfo.getRemote_info();
				if (remoteInfo.length() > 0) {
					// The number is the text between the first colon and the first at sign:
					// "sip:1234@host" gives colon 3 and at sign 8, so "1234". With no colon,
					// indexOf gives -1 and the cut starts at 0. Without an at sign, remoteNumber
					// keeps its old value.
					int colon = remoteInfo.indexOf(":");
					int atSign = remoteInfo.indexOf("@");
					activity.remoteNumber = remoteInfo.substring(colon + 1,
							atSign);
				}
			}

			String callDur = activity.callInfo.getConnect_duration() + "";
			if (callDur != null && callDur.length() > 0) {
				// The connect duration is treated as seconds; 65 becomes the string "65" and
				// parses back to 65.
				InCallCardActivity.callDuration = Integer.parseInt(callDur);
				System.out.println("log duration conformed:"
						+ InCallCardActivity.callDuration);
			}
			activity.lastStatus = activity.callInfo.getLast_status_text();

			System.out.println("Log VX_CallID updateui calldur"
					+ InCallCardActivity.callDuration);

			// call state 5: the call is connected
			if (activity.callInfo.getCallState() == 5) {

				activity.chronometer.setVisibility(View.VISIBLE);
				// Backdating the base by callDuration seconds makes the timer resume at the
				// elapsed time, so 65 shows 01:05 rather than 00:00.
				activity.chronometer.setBase(SystemClock.elapsedRealtime()
						- (InCallCardActivity.callDuration * 1000));
				activity.chronometer.start();
				activity.timerStarted = true;
				activity.prefs.putBoolean("cronoMeterStart", true);

				activity.holdButton.setEnabled(true);
				activity.muteButton.setEnabled(true);
				activity.dialpadButton.setEnabled(true);
				activity.endCallButton.setEnabled(true);
				activity.addCallButton.setEnabled(true);

				int callCount = VoxEngine.JNI_VX_GetCallCount(err);

				System.out.println("Log Call confirmed count=" + callCount);

				if (callCount == 1) {
					activity.addCallButton.setEnabled(true);
				}
			}

			// Only OK, Ringing, and an empty status during an incoming call change the text; any
			// other status is only logged and the old text stays.
			if (activity.lastStatus.equalsIgnoreCase("OK")) {
				activity.statusText.setText("In Call");
			} else if (activity.lastStatus.equalsIgnoreCase("Ringing")) {
				activity.statusText.setText("Calling...");
			} else if (activity.lastStatus.equalsIgnoreCase("")) {
				if (DialerActivity.isIncomingCall) {
					activity.statusText.setText("Incoming Call");
				}
			} else {
				System.out.println("notification 3" + activity.lastStatus);
			}

			NotificationService serv = NotificationService.getInstance();
			if (serv != null) {
				serv.update(activity.statusText.getText().toString(),
						activity.remoteNumber);
			}

			if (activity.remoteNumber != null && activity.remoteNumber.length() > 0) {

				String name = NameFormatter.format(activity.remoteNumber,
						activity.getApplicationContext());

				// NameFormatter's result is cut at "%24%" and only the first piece is shown, so
				// "name%24%rest" shows "name". Without the marker, the whole string is used.
				String[] afterFormat = name.split("%24%");

				String callName = afterFormat[0];
				activity.callerNameView.setText(callName + "");

			}

		} catch (Throwable e) {
		}
	}
}
