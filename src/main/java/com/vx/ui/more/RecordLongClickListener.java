/*
 * Long-press handler for the recordings list that asks for confirmation before deleting one
 * recording. It reads the file path from the pressed row and passes it, with the dialog and the
 * row position, to DeleteRecordListener.
 */
package com.vx.ui.more;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.maxxvoip.app.R;

import java.util.HashMap;

class RecordLongClickListener implements AdapterView.OnItemLongClickListener {

	final RecordsActivity activity;
	
	RecordLongClickListener(RecordsActivity activity) {
		this.activity=activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view,
			int position, long id) {

		// Each row in records is a map that holds "songTitle" and "songPath".
		HashMap<String, String> song = (HashMap<String, String>) activity.records
				.get(position);

		// get its songPath from song object
		final String songPath = song.get("songPath");

		Dialog dialog = null;

		try {

			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			TextView tvAlertTitle = (TextView) dialog
					.findViewById(R.id.tv_alert_title);
			Button btnAlertOk = (Button) dialog.findViewById(R.id.btn_alert_ok);
			Button btnAlertCancel = (Button) dialog
					.findViewById(R.id.btn_alert_cancel);

			tvAlertTitle.setText("Are you sure want to delete this file?");

			// The position is captured now, so the list must not change before OK is tapped.
			btnAlertOk.setOnClickListener(new DeleteRecordListener(this,
					dialog, songPath, position));

			btnAlertCancel.setOnClickListener(new CancelDeleteListener(this,
					dialog));

			if (dialog != null) {
				dialog.show();
			}

		} catch (Exception e) {
		}

		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
