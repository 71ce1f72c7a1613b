/*
 * Releases every call the engine holds, resets the stored in-call speaker flag and finishes the
 * in-call card.
 */
package com.vx.ui.incall;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VoxEngine;

class HangupRunnable implements Runnable {
	final EndCallClickListener owner;

	HangupRunnable(EndCallClickListener listener) {
		owner = listener;
	}

	public void run() {
		SWIGTYPE_p__VX_ERROR error = new SWIGTYPE_p__VX_ERROR();
		try {
			int callCount = VoxEngine.JNI_VX_GetCallCount(error);
			if (callCount > 0)
				VoxEngine.JNI_VX_ReleaseAllCalls(error);
			else
				System.out.println("call count=" + callCount);
		} catch (Throwable throwable) {
		}
		// These steps run even when the engine calls threw, because that catch is empty.
		owner.activity.prefs.putBoolean("incallspeaker", false);
		owner.activity.finish();
	}
}
