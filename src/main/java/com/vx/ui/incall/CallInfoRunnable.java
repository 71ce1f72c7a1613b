/*
 * When run, passes the stored engine error object to the in-call activity's reportError.
 */
package com.vx.ui.incall;

import vx.plt.SWIGTYPE_p__VX_ERROR;

class CallInfoRunnable implements Runnable {
	final InCallCardActivity activity;

	private final SWIGTYPE_p__VX_ERROR error;

	CallInfoRunnable(InCallCardActivity cardActivity, SWIGTYPE_p__VX_ERROR callError) {
		activity = cardActivity;
		error = callError;
	}

	public void run() {
		activity.reportError(error);
	}
}
