/*
 * Opens the account picker when its view is clicked, but returns at once if the engine reports any
 * call. It reloads the accounts from the activity's account store and keeps both the list and a
 * new AccountListAdapter on the activity, where rows and later taps read them. The list is shown
 * in an untitled dialog with a transparent background. Any exception, including from the
 * call-count query, is swallowed, so on failure the dialog simply does not appear.
 */
package com.vx.ui.dialpad;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.maxxvoip.app.R;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VoxEngine;

class AccountListClickListener implements View.OnClickListener {
	final DialerActivity activity;

	AccountListClickListener(DialerActivity dialerActivity) {
		activity = dialerActivity;
	}

	// Shows the account picker, but only while no call is active.
	public void onClick(View view) {
		try {
			SWIGTYPE_p__VX_ERROR error = new SWIGTYPE_p__VX_ERROR();
			int callCount = VoxEngine.JNI_VX_GetCallCount(error);
			if (callCount > 0)
				return;
			Dialog dialog = new Dialog(activity.getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.multipleaccountlist_dialog);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			ListView listView = (ListView) dialog.findViewById(R.id.multipleaccounts_list);
			// The store is opened only for this one read and is closed before the dialog is built
			// further.
			activity.accountStore.open();
			activity.accounts = activity.accountStore.getAccounts();
			activity.accountStore.close();
			System.out.println("Accounts sizt: " + activity.accounts.size());
			// The adapter receives this listener so that its rows can reach the activity through
			// owner.
			activity.accountAdapter = new AccountListAdapter(this, activity.getApplication(),
					R.layout.multipleaccountlist_item, R.id.textView_remote, activity.accounts, dialog);
			listView.setAdapter(activity.accountAdapter);
			DialerActivity.configureListView(listView);
			dialog.show();
		} catch (Throwable throwable) {
		}
	}
}
