/*
 * Click handler that dismisses the dialog given at construction; the activity it also holds plays
 * no part in the click.
 */
package com.vx.ui.incall;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	private final Dialog dialog;
	final InCallCardActivity activity;

	DismissDialogListener(InCallCardActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
