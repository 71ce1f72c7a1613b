/*
 * Closes the in-call activity's shared dialog on click; that dialog must already exist.
 */
package com.vx.ui.incall;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final InCallCardActivity activity;

	DismissDialogClickListener(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	public void onClick(View view) {
		activity.dialog.dismiss();
	}
}
