package com.vx.ui.incall;

import android.view.View;

import com.vx.ui.SplashActivity;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VoxEngine;

class DeclineClickListener implements View.OnClickListener {
	final InCallCardActivity activity;

	DeclineClickListener(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	// Rejects the ringing call as busy; its disconnect closes the screen.
	public void onClick(View view) {
		// 486 is the SIP "Busy Here" answer.
		int result = VoxEngine.JNI_VX_AnswerCall(SplashActivity.currentCallId, 486, new SWIGTYPE_p__VX_ERROR());
		System.out.println("incallcard decline: " + result);
	}
}
