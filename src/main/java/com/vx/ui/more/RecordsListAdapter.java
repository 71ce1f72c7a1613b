/*
 * Adapter that shows the name of each Contact in items as a contactlist_item row.
 */
package com.vx.ui.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.maxxvoip.app.R;
import com.vx.contacts.Contact;

import java.util.ArrayList;

public class RecordsListAdapter extends BaseAdapter {

	Context context;

	ArrayList items;
	/**
	 * The inflater is static, so all instances share one; each constructor replaces it with one
	 * from its own context.
	 */
	private static LayoutInflater inflater = null;

	public RecordsListAdapter(Context context, ArrayList items) {

		super();
		this.context = context;
		this.items = items;

		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return items != null && items.size() > 0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId both just return the position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Every call inflates a fresh row and ignores convertView; the holder is only used inside
		// this call.
		RecordViewHolder holder = new RecordViewHolder(this);
		View rowView = inflater.inflate(R.layout.contactlist_item, null);
		holder.nameView = (TextView) rowView
				.findViewById(R.id.contact_name_textview);
		holder.photoView = (ImageView) rowView
				.findViewById(R.id.contact_profilepic_imageview);
		// Each element has to be a Contact, or the cast throws.
		Contact contact = (Contact) items.get(position);
		holder.nameView.setText(contact.getName());
		
		return rowView;

	}

}
