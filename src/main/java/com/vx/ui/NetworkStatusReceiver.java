/*
 * Handles the network-status broadcast for Home. When connected, it shuts the native engine down,
 * sets isbalancehit, broadcasts registration status 0 and re-registers the stored account if the
 * phone is idle. When disconnected, it broadcasts status -2, cancels the notification, refreshes
 * the call-state listener and reloads Home. All errors are caught, and the inner ones are dropped
 * silently.
 */
package com.vx.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.vx.utils.NotificationService;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VoxEngine;

class NetworkStatusReceiver extends BroadcastReceiver {
	final Home	home;
	NetworkStatusReceiver(Home home){
		this.home=home;
	}
	public void onReceive(Context context, Intent intent) {
		try {
			// A missing extra reads as false and takes the disconnected path.
			final boolean isConnected = intent.getBooleanExtra(
					"NetworkStatus", false);
			System.out.println("Home OnnetworkCb=" + isConnected);
			SWIGTYPE_p__VX_ERROR error = new SWIGTYPE_p__VX_ERROR();
			// The account id is re-read from preferences on each broadcast, so startRegistration
			// gets the currently stored value.
			home.accountId = Home.preferences.getInt("AccountID");
			if (isConnected) {
				// Shutdown happens even when a busy phone skips registration below, leaving the
				// engine stopped.
				VoxEngine.JNI_VX_ShutdownApp(error);
				Home.preferences.putBoolean("isbalancehit", true);
				Intent intentRegStatus = new Intent(Home.actionPrefix+ ".RegistrationStatus");
				intentRegStatus.putExtra("RegStatus",0);
				// AccountID in this broadcast is the literal 0, not the stored accountId.
				intentRegStatus.putExtra("AccountID",0);
				home.sendBroadcast(intentRegStatus);
				SplashActivity.firstRun = false;
				int call_state = home.getCallState();
				// Registration restarts only when the phone is idle; otherwise the engine is
				// left shut down.
				if (call_state == TelephonyManager.CALL_STATE_IDLE)
					Home.startRegistration(home.accountId);
			} else {
				try {
					// The status broadcast has its own try, so a failure there still lets the
					// cleanup below run.
					try {
						Intent intentRegStatus = new Intent(
								Home.actionPrefix+".RegistrationStatus");
						intentRegStatus.putExtra("RegStatus",-2);
						intentRegStatus.putExtra("AccountID",0);
						home.sendBroadcast(intentRegStatus);
					} catch (Exception e) {}

					NotificationService notificationService = NotificationService.getInstance();
					if (notificationService != null) {
						notificationService.cancelNotification();
					}

					if (Home.callStateListener != null) {
						Home.callStateListener.refresh();
					}

					// The call count is only logged and does not change what follows.
					int callCount = VoxEngine.JNI_VX_GetCallCount(error);
					System.out.println("Network change call count: " +callCount);
					home.reload();
				} catch (Throwable ignored) {}
			}
		} catch(Throwable t){
			t.printStackTrace();
		}
	}
}
