/*
 * Dismisses MoreActivity's popup and clears popupDialog, which has to be null before showPopup
 * will build another dialog.
 */
package com.vx.ui.more;

import android.view.View;

class CancelDialogListener implements View.OnClickListener{

	final MoreActivity activity;
	
	CancelDialogListener(MoreActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.popupDialog.dismiss();
		activity.popupDialog = null;
		
	}
}
