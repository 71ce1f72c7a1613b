package com.vx.ui;

class HomeNotificationTabRunnable implements Runnable {
	final Home home;

	HomeNotificationTabRunnable(Home home) {
		this.home = home;
	}

	/**
	 * The flag is stored before switching to tab 2.
	 */
	public void run() {
		Home.preferences.putBoolean("NotificationMsgHome", true);
		Home.tabHost.setCurrentTab(2);
	}
}
