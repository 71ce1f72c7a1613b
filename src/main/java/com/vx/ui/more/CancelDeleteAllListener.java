/*
 * Pairs with ConfirmDeleteAllListener: both take the activity and the question dialog, but only
 * the confirming one touches the list or the files.
 */
package com.vx.ui.more;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the remove-all question and keeps the recordings.
 */
class CancelDeleteAllListener implements View.OnClickListener {

	final RecordsActivity activity;
	private final Dialog dialog;

	CancelDeleteAllListener(RecordsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
