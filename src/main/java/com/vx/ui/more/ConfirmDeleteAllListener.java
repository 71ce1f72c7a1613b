/*
 * Runs when removing every recording is confirmed. It deletes each file named by a record's
 * "songPath", then clears the shared list, redraws it through the adapter and hides the remove-all
 * controls.
 */
package com.vx.ui.more;

import android.app.Dialog;
import android.view.View;

import com.maxxvoip.app.R;

import java.io.File;
import java.util.HashMap;

/**
 * Deletes every listed recording once confirmed, empties the list and hides remove-all.
 */
class ConfirmDeleteAllListener implements View.OnClickListener {

	final RecordsActivity activity;
	private final Dialog dialog;

	ConfirmDeleteAllListener(RecordsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

		for (Object record : activity.records) {
			String songPath = ((HashMap<String, String>) record).get("songPath");
			// The delete result is only logged, so a file that cannot be deleted is still dropped
			// from the list.
			boolean deleted = new File(songPath).delete();
			System.out.println("Delete " + songPath + ": " + deleted);
		}
		activity.records.clear();
		// Clearing first and then notifying makes the list redraw empty.
		activity.recordAdapter.notifyDataSetChanged();
		// INVISIBLE hides the button and its label but keeps their layout space.
		activity.removeAllButton.setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.record_removerecord_label).setVisibility(View.INVISIBLE);
	}
}
