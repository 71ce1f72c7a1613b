/*
 * Switches the password field's input type and the toggle's drawable when the show-password
 * checkbox changes. The cursor position is kept across the change.
 */
package com.vx.ui;

import android.text.InputType;
import android.widget.CompoundButton;

import com.maxxvoip.app.R;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener
{
	final LoginActivity activity;
	
	PasswordVisibilityListener(LoginActivity activity){
		this.activity=activity;
	}
	
	 public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
	        // Save current selection
	        int selectionStart = activity.passwordField.getSelectionStart();

	        if (isChecked) {
	        	activity.showPasswordToggle.setButtonDrawable(R.drawable.show_pwd_normal);
				// Checked passes the password variation flag alone, while unchecked combines it
				// with TYPE_CLASS_TEXT.
				activity.passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
				// The typeface is reapplied after setInputType in both branches, because Android
				// changes the field's typeface when a password input type is set.
				activity.passwordField.setTypeface(activity.typeface);
	        }
	        else {
	        	activity.showPasswordToggle.setButtonDrawable(R.drawable.show_pwd_hover);
				activity.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				activity.passwordField.setTypeface(activity.typeface);
	        }

	        //restore old selection
	        activity.passwordField.setSelection(selectionStart);
	    }
}
