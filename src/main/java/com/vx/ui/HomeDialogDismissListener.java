/*
 * On click, closes the dialog held by Home and resets the field to null. The click requires that
 * dialog to exist.
 */
package com.vx.ui;

import android.view.View;

class HomeDialogDismissListener implements View.OnClickListener {
	final Home home;

	HomeDialogDismissListener(Home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.dialog.dismiss();
		home.dialog = null;
	}
}
