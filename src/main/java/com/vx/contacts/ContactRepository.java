package com.vx.contacts;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The phone's contacts as ContactsReader last read them.
 */
public class ContactRepository implements RecordStore {
	private static final ContactRepository instance = new ContactRepository();

	private ArrayList contacts = new ArrayList();

	public static ContactRepository getInstance() {
		return instance;
	}

	/** Keeps a copy of the contacts that ContactsReader read. */
	synchronized void setContacts(ArrayList list) {
		contacts = new ArrayList(list);
	}

	/** The contacts whose name contains the query, ignoring case; all of them for "" or null. */
	public synchronized ArrayList getRecords(String query) {
		ArrayList result = new ArrayList();
		String wanted = query == null ? "" : query.toLowerCase(Locale.ROOT);
		for (Object item : contacts) {
			Contact contact = (Contact) item;
			if (contact.getName().toLowerCase(Locale.ROOT).contains(wanted)) {
				result.add(contact);
			}
		}
		return result;
	}
}
