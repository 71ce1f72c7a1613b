/*
 * Flips the speaker through audioRoute, taking the current state from prefs "incallspeaker", which
 * audioRoute writes back.
 */
package com.vx.ui.incall;

import android.view.View;

class SpeakerClickListener implements View.OnClickListener {
	final InCallCardActivity activity;

	SpeakerClickListener(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	public void onClick(View view) {
		activity.audioRoute(!activity.prefs.getBoolean("incallspeaker"));
	}
}
