/*
 * Adapts a list of HashMap records to rows of the record_item layout. Each row shows only the
 * record's "songTitle", and no other key is read.
 */
package com.vx.ui.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.maxxvoip.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows each recording of the records list by its "songTitle".
 */
public class RecordAdapter extends BaseAdapter {

	Context context;
	ArrayList records;
	private LayoutInflater inflater;

	public RecordAdapter(Context context, ArrayList records) {
		this.context = context;
		this.records = records;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem and getView are never asked for a position.
		return records != null ? records.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an item's id changes when entries before it are
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused as it comes, and a new one is inflated only when none is given.
		// The title is set on every call, so a reused row never keeps an old title.
		if (view == null) {
			view = inflater.inflate(R.layout.record_item, parent, false);
		}
		TextView title = (TextView) view.findViewById(R.id.record_title_textview);
		HashMap<String, String> song = (HashMap<String, String>) records.get(position);
		title.setText(song.get("songTitle"));
		return view;
	}
}
