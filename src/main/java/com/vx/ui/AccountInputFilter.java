/*
 * Input filter for a login text field that keeps a typed or pasted insertion only when every
 * character in it belongs to one fixed set.
 */
package com.vx.ui;

import android.text.InputFilter;
import android.text.Spanned;

class AccountInputFilter implements InputFilter{
	final LoginActivity activity;
	
	AccountInputFilter(LoginActivity activity){
		this.activity=activity;
	}
	
	public CharSequence filter(CharSequence source, int start, int end,Spanned dest, int dstart, int dend) {

        if(!source.equals("")) {
            String temp1 = source.toString();
            String regex= "[a-zA-Z0-9!@#$%^&*()_., ]+";
            // One character outside the set rejects the whole insertion. Pasting "ab-c" returns an
            // empty string, because '-' appears in the class only inside ranges.
            if(!temp1.matches(regex)){
                return "";
            }
        }
	    return source;
	}
}
