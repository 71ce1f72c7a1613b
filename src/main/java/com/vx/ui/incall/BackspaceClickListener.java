/*
 * Removes one character from the in-call number field when the backspace key is clicked.
 */
package com.vx.ui.incall;

import android.view.View;

class BackspaceClickListener implements View.OnClickListener {
	final InCallCardActivity activity;

	BackspaceClickListener(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	// Deletes the character before the cursor.
	public void onClick(View view) {
		int selectionStart = activity.numberField.getSelectionStart();
		String text = activity.numberField.getText().toString();
		// At position 0 nothing happens. With text "123" and the cursor at 2, the field becomes
		// "13" with the cursor at 1.
		if (selectionStart > 0) {
			StringBuffer buffer = new StringBuffer(text);
			buffer.delete(selectionStart - 1, selectionStart);
			activity.numberField.setText(buffer.toString());
			activity.numberField.setSelection(selectionStart - 1);
		}
	}
}
