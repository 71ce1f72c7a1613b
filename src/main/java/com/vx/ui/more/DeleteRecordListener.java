/*
 * Handles the confirm button of the single-recording delete dialog. It closes the dialog, deletes
 * the file, then drops the file's row and refreshes the list.
 */
package com.vx.ui.more;

import android.app.Dialog;
import android.view.View;

import com.maxxvoip.app.R;

import java.io.File;

class DeleteRecordListener implements View.OnClickListener{
	
	private final Dialog dialog;
	private final String path;
	final RecordLongClickListener listener;
	private final int position;
	
	DeleteRecordListener(RecordLongClickListener listener, Dialog dialog, String path, int position) {
		this.listener=listener;
		this.dialog=dialog;
		this.path=path;
		this.position=position;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		
		File deleteFile = new File(path);
		// If the file is already gone, the row stays in the list.
		if (deleteFile != null && deleteFile.exists()) {

			deleteFile.delete();
			// position is the row index captured at the long press; removing it shifts every later
			// row up by one.
			listener.activity.records.remove(position);

			listener.activity.recordAdapter.notifyDataSetChanged();
			
			if (listener.activity.records != null && listener.activity.records.size() <= 0) {
				listener.activity.removeAllButton.setVisibility(View.INVISIBLE);
				listener.activity.findViewById(R.id.record_removerecord_label).setVisibility(View.INVISIBLE);
			} else {
				listener.activity.removeAllButton.setVisibility(View.VISIBLE);
			}
		}
	}
}
