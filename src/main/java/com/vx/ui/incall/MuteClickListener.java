/*
 * Toggles microphone mute. The current state comes from prefs "incallmute", the new state is
 * stored back there, and the mute button is marked selected while muted.
 */
package com.vx.ui.incall;

import android.view.View;

class MuteClickListener implements View.OnClickListener {
	final InCallCardActivity activity;

	MuteClickListener(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	public void onClick(View view) {
		boolean mute = !activity.prefs.getBoolean("incallmute");
		activity.audioManager.setMicrophoneMute(mute);
		activity.prefs.putBoolean("incallmute", mute);
		activity.muteButton.setSelected(mute);
	}
}
