/*
 * Holds the views of one RecordsListAdapter row and a reference back to that adapter.
 */
package com.vx.ui.more;

import android.widget.ImageView;
import android.widget.TextView;

public class RecordViewHolder {
	
	final RecordsListAdapter adapter;
	
	TextView nameView;
	TextView subtitleView;
	ImageView photoView;
	
	public RecordViewHolder(RecordsListAdapter adapter) {
		this.adapter = adapter;
	}

}
