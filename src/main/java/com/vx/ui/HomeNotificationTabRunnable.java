package com.vx.ui;

class HomeNotificationTabRunnable implements Runnable {
	final Home home;

	HomeNotificationTabRunnable(Home home) {
		this.home = home;
	}

	/**
	 * The flag is stored before switching to the recents tab.
	 */
	public void run() {
		Home.preferences.putBoolean("NotificationMsgHome", true);
		Home.tabHost.setCurrentTab(1);
	}
}
