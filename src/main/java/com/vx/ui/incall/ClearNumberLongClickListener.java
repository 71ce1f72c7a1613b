/*
 * A long press clears the in-call number field. Returning false leaves the long click unconsumed.
 */
package com.vx.ui.incall;

import android.view.View;

class ClearNumberLongClickListener implements View.OnLongClickListener {
	final InCallCardActivity activity;

	ClearNumberLongClickListener(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	public boolean onLongClick(View view) {
		activity.numberField.setText("");
		return false;
	}
}
