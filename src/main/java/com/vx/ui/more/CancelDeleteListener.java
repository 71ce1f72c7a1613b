/*
 * Holds the RecordLongClickListener that asked the question and that question's dialog. A click
 * only dismisses the dialog, so the list and the file stay unchanged.
 */
package com.vx.ui.more;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the delete question and keeps the recording.
 */
class CancelDeleteListener implements View.OnClickListener {

	final RecordLongClickListener listener;
	private final Dialog dialog;

	CancelDeleteListener(RecordLongClickListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
