/*
 * Input filter for the username field that keeps an insertion only when all of its characters come
 * from one fixed set.
 */
package com.vx.ui;

import android.text.InputFilter;
import android.text.Spanned;

class UsernameInputFilter implements InputFilter{
	final LoginActivity activity;
	
	UsernameInputFilter(LoginActivity activity){
		this.activity=activity;
	}
	
	public CharSequence filter(CharSequence source, int start, int end,Spanned dest, int dstart, int dend) {
        if(!source.equals("")) {
            String temp1 = source.toString();
            // Unlike AccountInputFilter's set, '@' is absent here, so typing "a@b" is rejected as
            // a whole.
            String regex="[a-zA-Z0-9!#$%^&*()_., ]+";
            if(!temp1.matches(regex)){
                return "";
            }
        }
	    return source;
	}
}
