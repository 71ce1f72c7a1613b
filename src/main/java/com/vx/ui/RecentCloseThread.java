/*
 * Named thread that starts the RecentCloseService action, restricted to the app's own package.
 */
package com.vx.ui;

import android.content.Intent;

class RecentCloseThread extends Thread {
	final Home home;

	RecentCloseThread(Home home, String threadName) {
		super(threadName);
		this.home = home;
	}

	public void run() {
		Intent i = new Intent("com.vx.utils.RecentCloseService");
		i.setPackage(home.getPackageName());
		home.startService(i);
	}
}
