package com.vx.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;

/**
 * Reads the phone numbers of the phone's contacts into a list and hands them to
 * ContactRepository.
 */
public class ContactsReader {
	/** "" after a read that worked, the failure's text otherwise. */
	public static String errorMessage = "";

	/**
	 * Replaces the list's content with one Contact per phone number, sorted by name. No contacts
	 * (or no cursor at all) is still a success.
	 */
	public static void read(Context context, ArrayList list) {
		errorMessage = "";
		Cursor cursor = null;
		try {
			list.clear();
			cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER },
					null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String name = cursor.getString(0);
					String number = cursor.getString(1);
					if (number == null) {
						continue;
					}
					if (name == null) {
						name = number;
					}
					list.add(new Contact(name, number));
				}
			}
			ContactRepository.getInstance().setContacts(list);
			System.out.println("ContactsReader read " + list.size() + " numbers");
		} catch (Exception e) {
			errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
			System.out.println("ContactsReader failed: " + errorMessage);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
