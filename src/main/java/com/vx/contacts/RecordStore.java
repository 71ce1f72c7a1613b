package com.vx.contacts;

import java.util.ArrayList;

/**
 * A searchable list of records.
 */
public interface RecordStore {
	/** The records that match the query (all of them for an empty or null query). */
	ArrayList getRecords(String query);
}
