/*
 * OK-button handler that dismisses the popup and nulls popupDialog, so the next showPopup call can
 * create a fresh dialog.
 */
package com.vx.ui.more;

import android.view.View;

class CloseDialogListener implements View.OnClickListener{

	final MoreActivity activity;
	
	CloseDialogListener(MoreActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.popupDialog.dismiss();
		activity.popupDialog = null;
		
	}
}
