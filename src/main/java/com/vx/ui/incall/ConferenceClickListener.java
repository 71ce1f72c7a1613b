/*
 * Resumes every call id in Home.callIds, sets prefs "isConference" and resets the hold label.
 */
package com.vx.ui.incall;

import android.view.View;

import com.vx.ui.Home;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VoxEngine;

class ConferenceClickListener implements View.OnClickListener {
	final InCallCardActivity activity;

	ConferenceClickListener(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	// Resumes every call so that they all talk together.
	public void onClick(View view) {
		SWIGTYPE_p__VX_ERROR error = new SWIGTYPE_p__VX_ERROR();
		// The ids are stored as strings and parsed to ints. One error object serves every resume.
		for (String id : Home.callIds)
			VoxEngine.JNI_VX_ResumeCall(Integer.parseInt(id), error);
		activity.prefs.putBoolean("isConference", true);
		// The label reads "Hold" because a click on the hold button will now hold, following
		// HoldClickListener's label rule.
		activity.holdButton.setText("Hold");
	}
}
