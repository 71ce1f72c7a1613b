/*
 * Input filter for the username field that follows the same rule as AlphanumericInputFilter and
 * also allows the '@' character.
 */
package com.vx.ui;

import android.text.InputFilter;
import android.text.Spanned;

class UsernameInputFilter2 implements InputFilter {
    final LoginActivity activity;

    UsernameInputFilter2(LoginActivity loginactivity) {
    	activity = loginactivity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {
        // A deletion passes, and any insertion with one character outside the allowed set is
        // dropped whole.
        if (!source.equals("")
                && !source.toString().matches("[a-zA-Z0-9!@#$%^&*()@_., ]+")) {
            return "";
        }
        return source;
    }
}
