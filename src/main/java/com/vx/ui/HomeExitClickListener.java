/*
 * The dialog is dismissed and cleared before the call check, so it closes even when an active call
 * keeps Home open. Finishing is posted to the UI thread through ExitActivityRunnable.
 */
package com.vx.ui;

import android.view.View;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VoxEngine;

/**
 * Dismisses the dialog and closes Home when no call is active
 * 
 */
class HomeExitClickListener implements View.OnClickListener {
	final Home home;

	HomeExitClickListener(Home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.dialog.dismiss();
		home.dialog = null;
		SWIGTYPE_p__VX_ERROR error = new SWIGTYPE_p__VX_ERROR();
		int callCount = VoxEngine.JNI_VX_GetCallCount(error);
		// A count of 1 or more returns here. The error object filled by the engine is not
		// inspected.
		if (callCount > 0) {
			return;
		}

		home.runOnUiThread(new ExitActivityRunnable(this));
	}
}
