/*
 * Click handler that dismisses LoginActivity's popup dialog and clears the activity's reference to
 * it.
 */
package com.vx.ui;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final LoginActivity activity;

    CloseDialogClickListener(LoginActivity loginactivity) {
    	activity = loginactivity;
    }

    @Override
    public void onClick(View v) {
        activity.popupDialog.dismiss();
        activity.popupDialog = null;
    }
}
