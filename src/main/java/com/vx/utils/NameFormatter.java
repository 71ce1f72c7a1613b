package com.vx.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * The network state and the contact name for a number.
 */
public class NameFormatter {

	/** True when the active network is connected. */
	public static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No connectivity service counts as offline.
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The display name of the contact with that number, or the number itself when none. */
	public static String format(String number, Context context) {
		// Null or empty input comes back unchanged, with no contacts query.
		if (number == null || number.length() == 0) {
			return number;
		}
		Cursor cursor = null;
		try {
			// Uri.encode keeps a '+', '#' or '/' of the number inside the one lookup path segment.
			Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
			cursor = context.getContentResolver().query(uri,
					new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
			// Only the first match counts; an empty name falls back to the number.
			if (cursor != null && cursor.moveToFirst()) {
				String name = cursor.getString(0);
				if (name != null && name.length() > 0) {
					return name;
				}
			}
		} catch (Exception e) {
			System.out.println("NameFormatter lookup failed: " + e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return number;
	}
}
