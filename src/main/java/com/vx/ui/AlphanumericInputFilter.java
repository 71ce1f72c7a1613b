/*
 * Input filter for a login field that accepts only letters, digits, space and the characters
 * !#$%^&*()_., in typed or pasted text.
 */
package com.vx.ui;

import android.text.InputFilter;
import android.text.Spanned;

class AlphanumericInputFilter implements InputFilter {
    final LoginActivity activity;

    AlphanumericInputFilter(LoginActivity loginactivity) {
    	activity = loginactivity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {
        // Empty source (a deletion) passes, but a single disallowed character rejects the whole
        // inserted chunk, so pasting "ab-c" inserts nothing.
        if (!source.equals("")
                && !source.toString().matches("[a-zA-Z0-9!#$%^&*()_., ]+")) {
            return "";
        }
        return source;
    }
}
