/*
 * Moves the dialer number field's cursor to the end of the given text, ignoring any failure such
 * as an index beyond the field's content.
 */
package com.vx.ui.dialpad;

class CursorToEndRunnable implements Runnable {
	final DialerActivity activity;

	private final String text;

	CursorToEndRunnable(DialerActivity dialerActivity, String text) {
		activity = dialerActivity;
		this.text = text;
	}

	public void run() {
		try {
			DialerActivity.numberField.setSelection(text.length());
		} catch (Exception exception) {
		}
	}
}
