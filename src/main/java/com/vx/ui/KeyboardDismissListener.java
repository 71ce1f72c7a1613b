/*
 * Touch handler that hides the soft keyboard on LoginActivity whenever a watched view is touched.
 */
package com.vx.ui;

import android.view.MotionEvent;
import android.view.View;

class KeyboardDismissListener implements View.OnTouchListener {
    final LoginActivity activity;

    KeyboardDismissListener(LoginActivity loginactivity) {
    	activity = loginactivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LoginActivity.hideKeyboard(activity);
        // Returning false leaves the touch unconsumed, so the view's normal handling still runs.
        return false;
    }
}
