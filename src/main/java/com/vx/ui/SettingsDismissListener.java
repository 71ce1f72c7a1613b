/*
 * Closes LoginActivity's popup on click and sets its reference to null. The popup must exist.
 */
package com.vx.ui;

import android.view.View;

class SettingsDismissListener implements View.OnClickListener {
	final LoginActivity activity;
	
	SettingsDismissListener(LoginActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.popupDialog.dismiss();
		activity.popupDialog = null;
	}
}
