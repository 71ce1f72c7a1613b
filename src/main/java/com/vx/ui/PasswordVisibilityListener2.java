package com.vx.ui;

import android.text.InputType;
import android.widget.CompoundButton;

import com.maxxvoip.app.R;

/**
 * Switches the password field between visible text (the password variation without the text class)
 * and hidden password. The typeface is set again because changing the input type resets it, and
 * the cursor position is kept.
 */
class PasswordVisibilityListener2 implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    PasswordVisibilityListener2(LoginActivity loginactivity) {
    	activity = loginactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int position = activity.passwordField.getSelectionStart();
        if (isChecked) {
            activity.showPasswordToggle.setButtonDrawable(R.drawable.show_pwd_normal);
            activity.passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.passwordField.setTypeface(activity.typeface);
        } else {
            activity.showPasswordToggle.setButtonDrawable(R.drawable.show_pwd_hover);
            activity.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.passwordField.setTypeface(activity.typeface);
        }
        activity.passwordField.setSelection(position);
    }
}
