package com.vx.ui;

import android.view.View;

/**
 * Closes the settings dialog and clears the reference.
 */
class SettingsDismissClickListener implements android.view.View.OnClickListener {
	final Settings_Activity activity;
	
	SettingsDismissClickListener(Settings_Activity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.dialog = null;
	}
}
