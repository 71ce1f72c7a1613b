/*
 * Adapter that binds the More option strings to recycled morelist_item rows and shows the
 * do-not-disturb checkbox only on row 1. DndCheckClickListener reads its prefs and context, and
 * each bind attaches a new instance of that listener.
 */
package com.vx.ui.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.maxxvoip.app.R;
import com.vx.utils.Preferences;

import java.util.ArrayList;

public class MoreListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context context;

	ArrayList items;
	Preferences prefs;

	public MoreListAdapter(Context context, ArrayList items) {

		prefs = new Preferences(context);
		this.context = context;
		this.items = items;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		// getItem returns null and every id is 0; rows read items by position directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	 
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A passed-in view is reused, so each visible attribute below is set again on every bind.
		if (view == null)
			view = inflater.inflate(R.layout.morelist_item, null);
		TextView text = (TextView) view.findViewById(R.id.more_name_textview);
		ImageView image = (ImageView) view
				.findViewById(R.id.more_item_imageview);

		final CheckBox dndCheckBox = (CheckBox) view
				.findViewById(R.id.dontdistrub_check);

		final ImageView arrowImageView = (ImageView) view
				.findViewById(R.id.more_image_arrow);

		text.setText((CharSequence) items.get(position));
		
		// Rows 0, 1 and 4 hide the arrow; the others show it again, as a recycled view may have
		// had it hidden.
		if(position==0 || position==1 || position==4) {
			arrowImageView.setVisibility(View.INVISIBLE);
		} else {
			arrowImageView.setVisibility(View.VISIBLE);
		}

		// The checkbox mirrors the stored "dnd" flag on each bind, so a redraw picks up changes
		// made by either listener.
		boolean dnd = prefs.getBoolean("dnd");
		
		dndCheckBox.setOnClickListener(new DndCheckClickListener(this,dndCheckBox));
		
		if(dnd) {
			dndCheckBox.setChecked(true);
		} else {
			dndCheckBox.setChecked(false);
		}
		
		if(position==1) {
			dndCheckBox.setVisibility(View.VISIBLE);
		} else {
			// Other rows keep the checkbox invisible, but it is still bound and checked from the
			// flag.
			dndCheckBox.setVisibility(View.INVISIBLE);
		}

		return view;
	}

}
