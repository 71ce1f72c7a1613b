package com.vx.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.vx.ui.Home;

/**
 * The app's call notifications: the ongoing call (id 1) and a missed call (id 2). A tap opens
 * Home with the extra "notification" = "call" (plus "ContactNum") or "missed"; when Home is
 * already on top it gets the intent through onNewIntent.
 */
public class NotificationService {
	/**
	 * The ids double as PendingIntent request codes. Both intents target Home and differ only in
	 * extras, which PendingIntent matching ignores, so a shared code would let FLAG_UPDATE_CURRENT
	 * overwrite the other's extras.
	 */
	static final int CALL_NOTIFICATION_ID = 1;
	static final int MISSED_NOTIFICATION_ID = 2;

	private static NotificationService instance;

	final Context context;
	final NotificationManager manager;
	String status = "";
	String number = "";

	public NotificationService(Context context) {
		this.context = context;
		manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		instance = this;
	}

	/** The service made last, or null before Home made one. */
	public static NotificationService getInstance() {
		return instance;
	}

	/** Keeps the text of the ongoing call notification; show() posts it. */
	public void update(String status, String number) {
		// Nulls become "", so the title, the text and the ContactNum extra are never null.
		this.status = status == null ? "" : status;
		this.number = number == null ? "" : number;
	}

	/** Posts (or refreshes) the ongoing call notification. */
	public void show() {
		Intent intent = homeIntent("call");
		intent.putExtra("ContactNum", number);
		// Ongoing, so the user cannot swipe it away; only cancelNotification removes it, and a
		// later show() replaces it under the same id.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.stat_sys_phone_call)
				.setContentTitle(status)
				.setContentText(number)
				.setOngoing(true)
				.setContentIntent(PendingIntent.getActivity(context, CALL_NOTIFICATION_ID, intent,
						PendingIntent.FLAG_UPDATE_CURRENT))
				.build();
		manager.notify(CALL_NOTIFICATION_ID, notification);
		System.out.println("NotificationService call: " + status + " " + number);
	}

	/** Takes the ongoing call notification away. */
	public void cancelNotification() {
		manager.cancel(CALL_NOTIFICATION_ID);
		System.out.println("NotificationService call notification cancelled");
	}

	/** Posts "Missed call" for that number. */
	public void showMissedCallNotification(String number) {
		// Removed when tapped; each new missed call replaces the previous one under id 2.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.stat_notify_missed_call)
				.setContentTitle("Missed call")
				.setContentText(number == null ? "" : number)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, MISSED_NOTIFICATION_ID, homeIntent("missed"),
						PendingIntent.FLAG_UPDATE_CURRENT))
				.build();
		manager.notify(MISSED_NOTIFICATION_ID, notification);
		System.out.println("NotificationService missed call: " + number);
	}

	private Intent homeIntent(String kind) {
		Intent intent = new Intent(context, Home.class);
		// NEW_TASK lets a non-activity context start Home; CLEAR_TOP closes whatever sits above a
		// running Home.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("notification", kind);
		return intent;
	}
}
