package com.vx.ui.incall;

import android.view.View;

class KeypadKeyListener10 implements android.view.View.OnClickListener {
	final InCallCardActivity activity;

	KeypadKeyListener10(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	public void onClick(View view) {
		activity.dialDigit("*");
	}
}
