/*
 * Acts on Home tab switches by reading the current tab index rather than the tab id. Index 1
 * reloads recents and index 3 hides the tab strip.
 */
package com.vx.ui;

import android.view.View;
import android.widget.TabHost;

class HomeTabChangeListener implements TabHost.OnTabChangeListener {
	final Home home;

	HomeTabChangeListener(Home home) {
		this.home = home;
	}

	@Override
	public void onTabChanged(String tabId) {
		switch (Home.tabHost.getCurrentTab()) {
		case 1:
			home.loadRecents();
			break;
		case 3:
			Home.tabHost.getTabWidget().setVisibility(View.GONE);
			break;
		}
	}
}
