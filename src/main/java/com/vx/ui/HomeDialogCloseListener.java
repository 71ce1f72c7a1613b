/*
 * Dismisses Home's open dialog on click and clears Home's reference. The click expects that field
 * to be non-null.
 */
package com.vx.ui;

import android.view.View;

class HomeDialogCloseListener implements View.OnClickListener {
	final Home home;

	HomeDialogCloseListener(Home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.dialog.dismiss();
		home.dialog = null;
	}
}
