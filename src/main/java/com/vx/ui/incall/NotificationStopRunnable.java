/*
 * Cancels the call notification when the notification service instance exists, then logs the
 * activity's call type. When getInstance returns null, the notification is left alone.
 */
package com.vx.ui.incall;

import com.vx.utils.NotificationService;

class NotificationStopRunnable implements Runnable {
	final InCallCardActivity activity;

	NotificationStopRunnable(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	public void run() {
		NotificationService service = NotificationService.getInstance();
		if (service != null)
			service.cancelNotification();
		System.out.println("iscall" + activity.callType);
	}
}
