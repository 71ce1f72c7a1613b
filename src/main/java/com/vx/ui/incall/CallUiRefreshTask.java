/*
 * Fetches engine call info into the activity's shared callInfo, but the status text comes from
 * activity.lastStatus, which this task reads and never updates. The chosen text then decides
 * whether the incoming panel shows and what the notification says, so the status step has to run
 * first. Any throwable ends the run silently and skips the later steps.
 */
package com.vx.ui.incall;

import android.os.SystemClock;
import android.view.View;

import com.maxxvoip.app.R;
import com.vx.ui.Home;
import com.vx.ui.SplashActivity;
import com.vx.ui.dialpad.DialerActivity;
import com.vx.utils.NameFormatter;
import com.vx.utils.NotificationService;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VX_CallInfo;
import vx.plt.VoxEngine;

/**
 * Runnable that refreshes the in-call screen for SplashActivity.currentCallId: status text, speaker
 * state, timer, buttons and the incoming-call panel.
 */
class CallUiRefreshTask implements Runnable {
	
	final InCallCardActivity activity;

	CallUiRefreshTask(InCallCardActivity activity) {
		this.activity=activity;
	}
  
  @Override
  public void run() {
    
    try {
      
      System.out.println("incallcard updateui " + SplashActivity.currentCallId);
      
      SWIGTYPE_p__VX_ERROR err = new SWIGTYPE_p__VX_ERROR();
      
      System.out.println("updateui " + InCallCardActivity.callDuration);
      
      activity.callInfo = new VX_CallInfo();
      VoxEngine.JNI_VX_GetCallInfo(SplashActivity.currentCallId, activity.callInfo, err);
      
      // Unlike the swap task, this step shows any status other than OK, Ringing or empty verbatim.
      // An empty status outside an incoming call leaves the old text.
      if (activity.lastStatus.equalsIgnoreCase("OK")) {
          activity.statusText.setText("In Call");
      } else if (activity.lastStatus.equalsIgnoreCase("Ringing")) {
          activity.statusText.setText("Calling...");
      } else if (activity.lastStatus.equalsIgnoreCase("")) {
          if(DialerActivity.isIncomingCall){
            activity.statusText.setText("Incoming Call");
          }
      }else {
        activity.statusText.setText(""+activity.lastStatus);
        System.out.println("notification 4" + activity.lastStatus);
      }
      
      // The stored speaker choice is re-applied to the audio manager and button on every refresh,
      // so the audio route is reset to the preference each time. Writing the value back leaves the
      // stored value as it was.
      boolean spkCheck=activity.prefs.getBoolean("incallspeaker");

			if (spkCheck) {
				activity.audioManager.setSpeakerphoneOn(true);

				activity.prefs.putBoolean("incallspeaker", true);
				activity.speakerButton.setSelected(true);
				activity.speakerButton.setCompoundDrawablesWithIntrinsicBounds(
						0, R.drawable.speker_on, 0, 0);
			} else {
				activity.audioManager.setSpeakerphoneOn(false);
				activity.prefs.putBoolean("incallspeaker", false);
				activity.speakerButton.setSelected(false);
				activity.speakerButton
						.setCompoundDrawablesWithIntrinsicBounds(0,
								R.drawable.speker_off, 0, 0);
			}
      
      // call state 5: the call is connected
      if (activity.callInfo.getCallState() == 5) {
        
				activity.chronometer.setVisibility(View.VISIBLE);
				// As in the swap task, backdating the base by callDuration seconds restarts the
				// timer at the elapsed time; for example, 30 shows 00:30.
				activity.chronometer.setBase(SystemClock.elapsedRealtime()
						- (InCallCardActivity.callDuration * 1000));
				activity.chronometer.start();
				activity.timerStarted = true;
				activity.prefs.putBoolean("cronoMeterStart", true);
        
        activity.holdButton.setEnabled(true);
        activity.muteButton.setEnabled(true);
        activity.dialpadButton.setEnabled(true);
        activity.endCallButton.setEnabled(true);
        activity.addCallButton.setEnabled(true);
        
        // A connected call hides the answer panel whatever the status text says.
        activity.incomingLayout.setVisibility(View.GONE);
        
        // Home.callType records the direction of the connected call: 1 for outgoing, 2 for
        // incoming.
        if (activity.isOutgoing) {
            Home.callType = 1;
        } else {
            Home.callType = 2;
        }
        System.out.println("Call type: " + Home.callType);
        
      } else {
        
        // Before the call connects, the panel shows only when the status step above set "Incoming
        // Call".
        if (activity.statusText.getText().toString().trim().equals("Incoming Call")) {
          activity.incomingLayout.setVisibility(View.VISIBLE);
        } else {
          activity.incomingLayout.setVisibility(View.GONE);
        }
      }
      
      // A call found on local hold stays held; the hold button offers to resume it.
      if (VoxEngine.JNI_VX_IsLocalHold(SplashActivity.currentCallId, err) == 1) {
          // Nothing here sets the text back, so the label stays "Resume" until other code changes
          // it.
          activity.holdButton.setText("Resume");
      }
      
      NotificationService serv = NotificationService.getInstance();
      if (serv != null) {
          serv.update(activity.statusText.getText().toString(), activity.remoteNumber);
      }
      
  	  // remoteNumber is not refreshed here; it holds whatever the swap task or other code last
  	  // stored, and it is split at "%24%" the same way.
  	  if(activity.remoteNumber != null && activity.remoteNumber.length() > 0 ) {
        
  	     String name = NameFormatter.format(activity.remoteNumber, activity.getApplicationContext());
  	     String[] afterFormat = name.split("%24%");
  	     String callName = afterFormat[0];
  	     activity.callerNameView.setText(callName+"");
      }
      
    } catch (Throwable t) {
    }
  }
}
