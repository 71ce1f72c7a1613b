package com.vx.ui.incall;

import android.view.View;

// The end-call button: hangs up every call and closes the screen.
class EndCallClickListener implements View.OnClickListener {
	final InCallCardActivity activity;

	EndCallClickListener(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	public void onClick(View view) {
		// Runs at once on the click's thread; it is not posted.
		new HangupRunnable(this).run();
	}
}
