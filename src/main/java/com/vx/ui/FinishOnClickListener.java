/*
 * Click handler that closes LoginActivity by finishing it, whichever view was clicked.
 */
package com.vx.ui;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final LoginActivity activity;

    FinishOnClickListener(LoginActivity loginactivity) {
    	this.activity = loginactivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
