/*
 * UI-thread Runnable posted by onIncomingCallCb that opens InCallCardActivity for the ringing
 * call.
 */
package com.vx.ui;

import android.content.Intent;

import com.vx.ui.incall.InCallCardActivity;

class IncomingCallTask implements Runnable {
    private final int callId;
    final CallStateCallback callstatecallback;

    IncomingCallTask(CallStateCallback callstatecallback, int callId) {
    	this.callstatecallback = callstatecallback;
        this.callId = callId;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent(
                    callstatecallback.home.getApplicationContext(),
                    InCallCardActivity.class);
            // ISCall "income" marks the screen as incoming. ContactNum carries the quoted caller
            // name when one was parsed, and otherwise the remote number.
            intent.putExtra("ISCall", "income");
            if (callstatecallback.home.callerName != null
                    && callstatecallback.home.callerName
                            .length() > 0)
                intent.putExtra("ContactNum",
                        callstatecallback.home.callerName);
            else
                intent.putExtra("ContactNum",
                        "" + callstatecallback.home.remoteNumber);
            intent.putExtra("callID", callId);
            // The new-task flag is needed because startActivity uses the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // CLEAR_TOP closes any activities above an existing InCallCardActivity in the task,
            // and failures to start are ignored silently.
            callstatecallback.home.startActivity(intent);
        } catch (Throwable throwable) {
        }
    }
}
