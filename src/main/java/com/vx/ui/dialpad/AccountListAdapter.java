/*
 * Binds each row of the account picker dialog to one account, showing its username and a checkbox.
 * The checkbox is ticked only when that account's id matches the stored "AccountID" preference.
 * Each bound checkbox gets a new AccountSelectListener that carries the account, the stored id and
 * the dialog, so a tap can act on that row alone.
 */
package com.vx.ui.dialpad;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.maxxvoip.app.R;
import com.vx.model.Account;

import java.util.List;

class AccountListAdapter extends ArrayAdapter {
	final AccountListClickListener owner;

	private final Dialog dialog;

	AccountListAdapter(AccountListClickListener listener, Context context, int resource, int textViewResourceId,
			List list, Dialog accountDialog) {
		super(context, resource, textViewResourceId, list);
		owner = listener;
		dialog = accountDialog;
	}

	public View getView(int position, View view, ViewGroup parent) {
		View row = super.getView(position, view, parent);
		TextView textView = (TextView) row.findViewById(R.id.textView_remote);
		CheckBox checkBox = (CheckBox) row.findViewById(R.id.dontdistrub_check);
		// Accounts are read by position from the activity's list. When that list is null, the row
		// keeps its inflated defaults and gets no click listener.
		if (owner.activity.accounts != null) {
			Account account = (Account) owner.activity.accounts.get(position);
			textView.setText("" + account.getUsername());
			int selectedId = owner.activity.prefs.getInt("AccountID");
			if (selectedId == account.getId())
				checkBox.setChecked(true);
			else
				checkBox.setChecked(false);
			// The stored id is captured now, at bind time, rather than read when the box is
			// tapped.
			checkBox.setOnClickListener(new AccountSelectListener(this, account, selectedId, checkBox, dialog));
		}
		return row;
	}
}
