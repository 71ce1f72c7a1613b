/*
 * Click handler that dismisses LoginActivity's popup dialog and sets the activity's popupDialog
 * field to null.
 */
package com.vx.ui;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final LoginActivity activity;

    DismissDialogClickListener(LoginActivity loginactivity) {
    	activity = loginactivity;
    }

    @Override
    public void onClick(View v) {
        activity.popupDialog.dismiss();
        activity.popupDialog = null;
    }
}
