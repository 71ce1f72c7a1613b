package com.vx.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads Home's recents when a call has been logged (<actionPrefix>.RECENTUPDATE).
 */
class RecentUpdateReceiver extends BroadcastReceiver {
	final Home home;

	RecentUpdateReceiver(Home home) {
		this.home = home;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("Home recents update");
		home.loadRecents();
	}
}
