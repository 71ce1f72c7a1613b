package com.vx.ui.incall;

import android.view.View;

import com.vx.ui.SplashActivity;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VoxEngine;

class HoldClickListener implements View.OnClickListener {
	final InCallCardActivity activity;

	HoldClickListener(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	// Holds the current call, or resumes it when held; the label names what a click will do.
	public void onClick(View view) {
		SWIGTYPE_p__VX_ERROR error = new SWIGTYPE_p__VX_ERROR();
		// The engine's hold flag decides, not the button label; 1 means this side holds the call.
		if (VoxEngine.JNI_VX_IsLocalHold(SplashActivity.currentCallId, error) == 1) {
			VoxEngine.JNI_VX_ResumeCall(SplashActivity.currentCallId, error);
			activity.holdButton.setText("Hold");
		} else {
			VoxEngine.JNI_VX_HoldCall(SplashActivity.currentCallId, error);
			activity.holdButton.setText("Resume");
		}
	}
}
