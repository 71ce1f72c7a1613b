/*
 * Finishes the Home activity reached through the owning exit listener, and swallows any exception
 * that finish raises.
 */
package com.vx.ui;

class ExitActivityRunnable implements Runnable {
	final HomeExitClickListener owner;

	ExitActivityRunnable(HomeExitClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		try {
			owner.home.finish();
		} catch (Exception exception) {
		}
	}
}
