/*
 * Lets the touched view handle the event itself, then hides the soft keyboard for that view's
 * window.
 */
package com.vx.ui.dialpad;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements View.OnTouchListener {
	final DialerActivity activity;

	HideKeyboardTouchListener(DialerActivity dialerActivity) {
		activity = dialerActivity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		view.onTouchEvent(event);
		InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null)
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		// Returning true marks the event as consumed. The view has already handled it in the first
		// step.
		return true;
	}
}
