package com.vx;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stands in place of Robolectric's own TabHost shadow, which fakes addTab and setCurrentTab: with
 * no methods here, TabHost and its TabSpec run the framework's own code (tab bar, one tab shown).
 * Registered for every run in robolectric.properties.
 */
@Implements(TabHost.class)
public class FrameworkTabHost extends ShadowViewGroup {

	/**
	 * TabSpec needs its own empty shadow as well, or the stock TabSpec shadow still replaces its
	 * framework code.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
