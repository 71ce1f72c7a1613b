package com.vx.ui.incall;

import android.view.View;

class KeypadKeyListener12 implements android.view.View.OnClickListener {
	final InCallCardActivity activity;

	KeypadKeyListener12(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	public void onClick(View view) {
		activity.dialDigit("#");
	}
}
