/*
 * Runnable tied to a Home instance whose run method does nothing.
 */
package com.vx.ui;

class HomeEmptyRunnable implements Runnable {
	final Home home;

	HomeEmptyRunnable(Home home) {
		this.home = home;
	}

	@Override
	public void run() {
	}
}
