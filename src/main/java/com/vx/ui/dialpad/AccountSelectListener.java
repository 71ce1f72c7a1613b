/*
 * Acts on a tap on one checkbox in the account picker. Tapping the account that is already
 * selected only ticks its box again. Tapping any other account unregisters the activity's active
 * account and starts registration of the chosen one. It then saves the chosen id and username,
 * shows the name on the dialer and closes the dialog.
 */
package com.vx.ui.dialpad;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.vx.model.Account;
import com.vx.ui.Home;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VoxEngine;

class AccountSelectListener implements View.OnClickListener {
	final AccountListAdapter owner;

	private final Account account;
	/**
	 * Holds the selected id as it stood when the row was bound.
	 */
	private final int accountId;
	private final CheckBox checkBox;
	private final Dialog dialog;

	AccountSelectListener(AccountListAdapter adapter, Account selectedAccount, int selectedId, CheckBox box,
			Dialog accountDialog) {
		owner = adapter;
		account = selectedAccount;
		accountId = selectedId;
		checkBox = box;
		dialog = accountDialog;
	}

	// Switches to the tapped account: unregisters the current one and stores the new selection.
	public void onClick(View view) {
		Log.v("current user: ", "" + account.getUsername());
		if (accountId == account.getId()) {
			// A checkbox toggles itself before its click listener runs, so the box is ticked again
			// here to keep the current account marked.
			checkBox.setChecked(true);
		} else {
			try {
				SWIGTYPE_p__VX_ERROR error = new SWIGTYPE_p__VX_ERROR();
				// Each engine step has its own try block, so a failed unregister still lets
				// registration and the preference updates go ahead.
				VoxEngine.JNI_VX_UnRegisterAccount(owner.owner.activity.activeAccountId, error);
			} catch (Exception exception) {
			}
			try {
				Home.startRegistration(account.getId());
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			checkBox.setChecked(true);
			owner.owner.activity.prefs.putInt("AccountID", account.getId());
			owner.owner.activity.prefs.putString("AccountUserName", account.getUsername());
			owner.owner.activity.accountNameView.setText("" + account.getUsername());
			// Rebinding the rows makes every checkbox reflect the newly stored id.
			owner.notifyDataSetChanged();
			dialog.dismiss();
		}
	}
}
