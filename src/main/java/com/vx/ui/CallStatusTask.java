/*
 * UI-thread Runnable posted by onCallStateCb that broadcasts the new call state to screens
 * listening for the CallStatus action. The broadcast carries the current call id and Home's
 * number, duration and end message.
 */
package com.vx.ui;

import android.content.Intent;

class CallStatusTask implements Runnable {
    private final int state;
    final CallStateCallback callstatecallback;

    CallStatusTask(CallStateCallback callstatecallback, int state) {
    	this.callstatecallback = callstatecallback;

        this.state = state;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent(Home.actionPrefix + ".CallStatus");
            intent.putExtra("callID",
                    SplashActivity.currentCallId);
            intent.putExtra("callStatus",
                    state);
            System.out.println("home in call");
            // Number and duration extras are added only when non-empty, so receivers must handle
            // their absence.
            if (callstatecallback.home.remoteNumber != null
                    && callstatecallback.home.remoteNumber
                            .length() > 0)
                intent.putExtra("remortnumber",
                        callstatecallback.home.remoteNumber);
            if (callstatecallback.home.callDuration != null
                    && callstatecallback.home.callDuration
                            .length() > 0)
                intent.putExtra("remortduration",
                        callstatecallback.home.callDuration);
            // The last status text is attached only for state 6, the state that onCallStateCb
            // handles as call end.
            if (6 == state) {
                intent.putExtra("Statusmsg",
                        callstatecallback.home.callInfo
                                .getLast_status_text());
                System.out
                        .println("status_msg" + callstatecallback.home.callInfo.getLast_status_text());
                System.out.println("home in call111");
            }
            intent
                    .putExtra("isUiupdate",
                            callstatecallback.home.uiUpdatePending);
            callstatecallback.home
                    .sendBroadcast(intent);
            // Reset after sending, so isUiupdate is true only on the first broadcast after a
            // switch to a remaining call; any failure is dropped silently.
            callstatecallback.home.uiUpdatePending = false;
        } catch (Throwable throwable) {
        }
    }
}
