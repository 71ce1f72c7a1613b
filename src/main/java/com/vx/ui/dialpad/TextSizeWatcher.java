/*
 * Resizes the dialer number field's text from its current length each time the text changes; the
 * other two watcher callbacks do nothing.
 */
package com.vx.ui.dialpad;

import android.text.Editable;
import android.text.TextWatcher;

class TextSizeWatcher implements TextWatcher {
	final DialerActivity activity;

	TextSizeWatcher(DialerActivity dialerActivity) {
		activity = dialerActivity;
	}

	public void afterTextChanged(Editable editable) {
	}

	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	// Shrinks the number field's text as the dialed number grows; larger screens start bigger.
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		if (text != null && text.length() > 0) {
			// Screens wider than 480 and taller than 800 use a base size of 35; all other screens
			// use 30.
			if (activity.screenWidth > 480 && activity.screenHeight > 800) {
				if (text.length() < 12 || text.length() > 0) {
					// Lengths 13 to 17 give 25 and lengths from 18 up give 18; shorter text gets
					// the base size. For example, 15 characters show at 25 and 12 at 35.
					if (text.length() >= 13 && text.length() <= 17)
						DialerActivity.numberField.setTextSize(25F);
					else if (text.length() >= 17)
						DialerActivity.numberField.setTextSize(18F);
					else
						DialerActivity.numberField.setTextSize(35F);
				} else {
					DialerActivity.numberField.setTextSize(35F);
				}
			} else if (text.length() < 12 || text.length() > 0) {
				// Same length thresholds as the large-screen branch, with a base size of 30.
				if (text.length() >= 13 && text.length() <= 17)
					DialerActivity.numberField.setTextSize(25F);
				else if (text.length() >= 17)
					DialerActivity.numberField.setTextSize(18F);
				else
					DialerActivity.numberField.setTextSize(30F);
			} else {
				DialerActivity.numberField.setTextSize(30F);
			}
		}
	}
}
