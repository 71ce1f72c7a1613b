package com.vx.ui.incall;

import android.text.Editable;
import android.text.TextWatcher;

import com.vx.ui.SplashActivity;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VoxEngine;

/**
 * Sends the last character typed into the DTMF field as a tone on the current call.
 */
class DtmfInputWatcher implements TextWatcher {
	private final SWIGTYPE_p__VX_ERROR error;
	final InCallCardActivity activity;
	private boolean added;

	DtmfInputWatcher(InCallCardActivity activity, SWIGTYPE_p__VX_ERROR error) {
		this.activity=activity;
		this.error = error;
	}

	@Override
	public void afterTextChanged(Editable s) {
    String str = activity.numberField.getText().toString().trim();
		
		// Only the newest character is sent, and only when one was added, so each keystroke gives
		// one tone and a deletion none.
		if(added && str.length()>0) {
				char c = str.charAt(str.length()-1);
				try {
				VoxEngine.JNI_VX_DialDtmf(SplashActivity.currentCallId, c+"",0, error);
				}catch (Throwable e) {}
		}			
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		added = count > before;
	}

}
