package com.vx.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VoxEngine;

/**
 * Runs while the app does, so that removing the app from recents cancels the call notification,
 * shuts the engine down and stops this service.
 */
public class RecentCloseService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Started only; binding gets no interface.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		System.out.println("RecentCloseService started");
		// Not recreated after the process is killed.
		return START_NOT_STICKY;
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
		System.out.println("RecentCloseService task removed");
		// Null when Home never made one; without this, the ongoing notification would outlive the
		// app.
		NotificationService service = NotificationService.getInstance();
		if (service != null) {
			service.cancelNotification();
		}
		VoxEngine.JNI_VX_ShutdownApp(new SWIGTYPE_p__VX_ERROR());
		stopSelf();
	}
}
