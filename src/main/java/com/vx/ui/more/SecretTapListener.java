/*
 * Counts taps on the popup's second title; the tenth tap since the popup opened replaces it with a
 * new "Secret popup" dialog.
 */
package com.vx.ui.more;

import android.view.View;

class SecretTapListener implements View.OnClickListener{

	final MoreActivity activity;
	
	SecretTapListener(MoreActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.tapCount++;
		if(activity.tapCount>9){
			activity.popupDialog.dismiss();
			activity.popupDialog = null;
			activity.showPopup("Secret popup");
		}
		
	}
}
