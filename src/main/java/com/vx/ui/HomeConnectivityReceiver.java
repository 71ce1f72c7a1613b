package com.vx.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vx.utils.NameFormatter;

/**
 * Home's connectivity watcher: on each network change it sends <actionPrefix>.NetworkStatus with
 * the boolean extra "NetworkStatus" (connected or not) to NetworkStatusReceiver.
 */
class HomeConnectivityReceiver extends BroadcastReceiver {
	final Home home;

	HomeConnectivityReceiver(Home home) {
		this.home = home;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The sticky state handed over at registration is not a change: Home has just registered.
		if (isInitialStickyBroadcast())
			return;
		boolean connected = NameFormatter.isConnected(context);
		System.out.println("Home connectivity changed, connected: " + connected);
		Intent status = new Intent(Home.actionPrefix + ".NetworkStatus");
		status.putExtra("NetworkStatus", connected);
		home.sendBroadcast(status);
	}
}
