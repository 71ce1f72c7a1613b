/*
 * Dispatches taps on the More list by row position, 0 to 8, using MoreActivity's prefs, database
 * and popup. Depending on the row, it shows a popup, toggles do-not-disturb, opens the login or
 * recordings screen, or shows a toast.
 */
package com.vx.ui.more;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Toast;

import com.maxxvoip.app.R;
import com.vx.ui.LoginActivity;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VoxEngine;

class MoreItemClickListener implements AdapterView.OnItemClickListener {
	final MoreActivity activity;

	MoreItemClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		if (position == 0) {

			// Row 0 reloads the account for the current AccountID and shows its subscriber id.
			// When that id is null, it shows the value stored under "sipusername" instead.
			String userName = activity.prefs.getString("sipusername");
			activity.account = activity.database.getAccount(activity.prefs.getInt("AccountID"));
			
			if(activity.account.getSubscriberId()!=null) {
				activity.showPopup("Subscriber ID : " + activity.account.getSubscriberId());
			}else {
				activity.showPopup("Subscriber ID : "+userName);
			}
			

		} else if (position == 1) {
			CheckBox dndCheckBox = (CheckBox) view
					.findViewById(R.id.dontdistrub_check);

			// Tapping row 1 flips the checkbox and "dnd" directly, without checking for a call in
			// progress.
			if (dndCheckBox.isChecked()) {
				dndCheckBox.setChecked(false);
				activity.prefs.putBoolean("dnd", false);

			} else {
				activity.prefs.putBoolean("dnd", true);
				dndCheckBox.setChecked(true);
			}

		} else if (position == 2) {

			Toast.makeText(activity.getActivity().getApplicationContext(), "Coming soon..",
					1000).show();

		} else if (position == 3) {

			int callCount = 0;
			SWIGTYPE_p__VX_ERROR err = new SWIGTYPE_p__VX_ERROR();

			try {
				// Row 3 opens login only when there are no active calls; if the engine call
				// throws, callCount stays 0 and login opens anyway.
				callCount = VoxEngine.JNI_VX_GetCallCount(err);

				if (callCount > 0) {
					return;
				}

			} catch (Throwable e) {
			}

			Intent intent = new Intent(activity.getActivity().getApplicationContext(),
					LoginActivity.class);
			activity.prefs.putBoolean("settingslogin", true);
			activity.startActivity(intent);

		} else if (position == 4) {

			// Rows 4 and 8 show the same popup, and row 5 opens RecordsActivity.
			activity.showPopup("Vocalink V1.0.0 Mobile Voip Application");

		} else if (position == 5) {

			Intent intent = new Intent(activity.getActivity(), RecordsActivity.class);
			activity.startActivity(intent);

		} else if (position == 6) {

			Toast.makeText(activity.getActivity().getApplicationContext(), "send logs to support clicked ", 1000).show();

		} else if (position == 7) {

               Toast.makeText(activity.getActivity().getApplicationContext(), " Multiple language clicked ", 1000).show();
		} else if (position == 8) {
			activity.showPopup("Vocalink V1.0.0 Mobile Voip Application");

		}
	}
}
