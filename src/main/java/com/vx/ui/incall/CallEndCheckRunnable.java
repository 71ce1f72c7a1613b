/*
 * Posted by CallStatusReceiver one second after a disconnect, it asks the engine for the call
 * count. When the count is zero, it refreshes the home call-state listener, clears the stored
 * add-call, transfer, speaker and mute flags, unmutes the microphone and finishes the card.
 */
package com.vx.ui.incall;

import com.vx.ui.Home;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VoxEngine;

class CallEndCheckRunnable implements Runnable {
	final CallStatusReceiver receiver;

	private final SWIGTYPE_p__VX_ERROR error;

	CallEndCheckRunnable(CallStatusReceiver statusReceiver, SWIGTYPE_p__VX_ERROR callError) {
		receiver = statusReceiver;
		error = callError;
	}

	// Closes the call card once no calls remain.
	public void run() {
		try {
			int callCount = VoxEngine.JNI_VX_GetCallCount(error);
			if (callCount == 0) {
				if (Home.callStateListener != null)
					Home.callStateListener.refresh();
				receiver.activity.prefs.putBoolean("add_call", false);
				receiver.activity.prefs.putBoolean("att_transfer", false);
				receiver.activity.prefs.putBoolean("incallspeaker", false);
				receiver.activity.prefs.putBoolean("incallmute", false);
				receiver.activity.audioManager.setMicrophoneMute(false);
				receiver.activity.finish();
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}
}
