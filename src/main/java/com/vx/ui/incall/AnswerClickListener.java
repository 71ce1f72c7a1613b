package com.vx.ui.incall;

import android.view.View;

import com.vx.ui.Home;
import com.vx.ui.SplashActivity;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VoxEngine;

class AnswerClickListener implements View.OnClickListener {
	final InCallCardActivity activity;

	AnswerClickListener(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	// Answers the ringing call; from now on it is logged as an incoming call, not a missed one.
	public void onClick(View view) {
		Home.callType = 2;
		// Status 200 accepts the call; the decline button sends 486 for the same call id.
		int result = VoxEngine.JNI_VX_AnswerCall(SplashActivity.currentCallId, 200, new SWIGTYPE_p__VX_ERROR());
		System.out.println("incallcard answer: " + result);
	}
}
