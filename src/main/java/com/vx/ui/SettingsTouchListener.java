/*
 * Hides the soft keyboard on any touch of the view. It returns false so the event still goes on to
 * the view's normal handling.
 */
package com.vx.ui;

import android.view.MotionEvent;
import android.view.View;

class SettingsTouchListener implements View.OnTouchListener{
	final LoginActivity activity;
	
	SettingsTouchListener(LoginActivity activity){
		this.activity=activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		LoginActivity.hideKeyboard(activity);
		return false;
	}
}
