package com.vx.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: one SharedPreferences file. Writes are committed at once, so another
 * thread reads them straight after.
 */
public class Preferences {
	static final String FILE_NAME = "app_preferences";

	final Context context;
	private final SharedPreferences preferences;

	public Preferences(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/** The text stored under the key, "" when unset. */
	public String getString(String key) {
		// An unset key and a stored "" read the same.
		return preferences.getString(key, "");
	}

	public void putString(String key, String value) {
		// A null value removes the key, so getString then returns "".
		preferences.edit().putString(key, value).commit();
	}

	/** The flag stored under the key, false when unset. */
	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	/** The number stored under the key, 0 when unset. */
	public int getInt(String key) {
		// As with getString, 0 also stands for unset, so a stored 0 cannot be told apart from no
		// value.
		return preferences.getInt(key, 0);
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}
}
