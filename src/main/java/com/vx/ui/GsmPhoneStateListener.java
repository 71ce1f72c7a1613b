/*
 * Reacts to cellular call state changes by holding or resuming the app's VoIP calls. While a GSM
 * call rings or is active, it sets the shared isGSMCall preference, which makes onIncomingCallCb
 * reject new VoIP calls as busy, and it holds the current calls. Once the GSM call is idle, it
 * clears the flag, turns the speakerphone back on if the in-call speaker preference is set, and
 * resumes the calls. With one call it uses SplashActivity.currentCallId, and with two or more it
 * uses the first two entries of Home.callIds.
 */
package com.vx.ui;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VoxEngine;

class GsmPhoneStateListener extends PhoneStateListener {

    final Home home;
    private boolean enabled;

    GsmPhoneStateListener(Home home) {
    	this.home = home;

        enabled = true;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        try {
            System.out
                    .println("Invoke onCallStateChanged in ServicePhoneStateReceiver init status="
                            + home.initStatus);
            SWIGTYPE_p__VX_ERROR error = new SWIGTYPE_p__VX_ERROR();
            if (error != null) {
                int callCount = VoxEngine
                        .JNI_VX_GetCallCount(error);
                System.out
                        .println("Invoke onCallStateChanged in ServicePhoneStateReceiver JNI_VX_GetCallCount");
                // The ids are copied into a list so the first two can be taken by position. With
                // fewer than two tracked ids, the placeholders -1 and -2 are what reach the engine
                // when it reports two or more calls.
                ArrayList list = new ArrayList(
                        Home.callIds);
                int firstCallId = -1;
                int secondCallId = -2;
                if (list.size() >= 2) {
                    firstCallId = Integer
                            .parseInt((String) list.get(0));
                    secondCallId = Integer
                            .parseInt((String) list
                                    .get(1));
                }
                // GSM call idle: resume the VoIP calls
                if (state != TelephonyManager.CALL_STATE_OFFHOOK
                        && state != TelephonyManager.CALL_STATE_RINGING) {
                    Home.preferences
                            .putBoolean("isGSMCall", false);
                    if (Home.preferences
                            .getBoolean("incallspeaker")) {
                        System.out
                                .println("speaker enabled");
                        // Switches audio to in-call mode and turns the speaker on again after the
                        // GSM call.
                        AudioManager audioManager = (AudioManager) home
                                .getSystemService(Context.AUDIO_SERVICE);
                        audioManager
                                .setMode(AudioManager.MODE_IN_CALL);
                        audioManager
                                .setSpeakerphoneOn(true);

                    } else {
                        System.out
                                .println("speaker disabled");
                    }
                    if (callCount == 1) {
                        VoxEngine
                                .JNI_VX_ResumeCall(
                                        SplashActivity.currentCallId,
                                        error);
                    }
                    // With three or more calls, only the first two tracked ids are resumed or
                    // held.
                    if (callCount >= 2) {
                        VoxEngine.JNI_VX_ResumeCall(
                                firstCallId, error);
                        VoxEngine.JNI_VX_ResumeCall(
                                secondCallId,
                                error);
                    }

                } else {

                    Home.preferences
                            .putBoolean("isGSMCall", true);
                    // Unless the last VoIP state recorded by CallStateCallback is 5, all calls are
                    // released before the hold calls below, and release failures are ignored.
                    if (5 != home.callState) {
                        try {
                            VoxEngine
                                    .JNI_VX_ReleaseAllCalls(error);

                        } catch (Throwable e) {

                        }

                    }
                    if (callCount == 1) {
                        VoxEngine.JNI_VX_HoldCall(
                                SplashActivity.currentCallId,
                                error);
                    }
                    if (callCount >= 2) {
                        VoxEngine.JNI_VX_HoldCall(
                                firstCallId, error);
                        VoxEngine.JNI_VX_HoldCall(
                                secondCallId,
                                error);
                    }
                }

                super.onCallStateChanged(state,
                        incomingNumber);

            }
        } catch (Throwable e) {
            // Any failure, including one from the engine, is printed and not rethrown.
            System.out
                    .println("Invoke onCallStateChanged Exception " + e);
        }
    }
}
