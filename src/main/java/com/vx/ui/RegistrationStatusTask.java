/*
 * UI-thread Runnable posted by onRegStateCb that broadcasts the registration status and account id
 * to listeners of the RegistrationStatus action.
 */
package com.vx.ui;

import android.content.Intent;

class RegistrationStatusTask implements Runnable {
    private final int status;
    private final int accid;
    final CallStateCallback callback;

    RegistrationStatusTask(CallStateCallback callstatecallback, int status, int accid) {
    	callback = callstatecallback;

        this.status = status;
        this.accid = accid;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent(Home.actionPrefix + ".RegistrationStatus");
            intent.putExtra(
                    "RegStatus", status);
            intent.putExtra(
                    "AccountID", accid);
            callback.home.sendBroadcast(intent);
            // islogin is set after any status, whether registration succeeded or not, and
            // exceptions are swallowed.
            Home.preferences.putBoolean("islogin", true);
           
        } catch (Exception exception) {
        }
    }
}
