/*
 * Reacts to headset plug broadcasts during a call by changing the card's audio route.
 */
package com.vx.ui.incall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HeadsetPlugReceiver extends BroadcastReceiver {
	final InCallCardActivity activity;
	/**
	 * Speaker choice copied from "incallspeaker" at the last plug event; it stays false until the
	 * first one.
	 */
	boolean speakerOn;

	HeadsetPlugReceiver(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	// Routes audio away from the speaker while a headset is plugged and restores the earlier choice afterwards.
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG))
			switch (intent.getIntExtra("state", -1)) {
			// A missing or unrecognised state only logs.
			default:
				System.out.println("I have no idea what the headset state is");
				break;

			case 0:
				System.out.println("Headset is unplugged");
				// An unplug with no earlier plug event seen by this receiver restores false, which
				// keeps audio off the speaker.
				activity.audioRoute(speakerOn);
				break;

			case 1:
				System.out.println("Headset is plugged");
				speakerOn = activity.prefs.getBoolean("incallspeaker");
				activity.audioRoute(false);
				break;
			}
	}
}
