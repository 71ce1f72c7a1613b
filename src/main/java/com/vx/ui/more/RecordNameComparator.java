/*
 * compareToIgnoreCase puts "apple" before "Banana", whereas plain compareTo puts uppercase first.
 * Titles that differ only in case, such as "Call" and "call", compare as equal.
 */
package com.vx.ui.more;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders the recordings by their "songTitle", ignoring case.
 */
class RecordNameComparator implements Comparator<HashMap<String, String>> {

	final RecordsActivity activity;

	RecordNameComparator(RecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(HashMap<String, String> first, HashMap<String, String> second) {
		return first.get("songTitle").compareToIgnoreCase(second.get("songTitle"));
	}
}
