package com.vx.ui.incall;

import android.view.View;

class KeypadKeyListener11 implements android.view.View.OnClickListener {
	final InCallCardActivity activity;

	KeypadKeyListener11(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	public void onClick(View view) {
		activity.dialDigit("0");
	}
}
