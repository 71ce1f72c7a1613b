/*
 * Fragment for the More tab: a list of option rows whose taps MoreItemClickListener handles, plus
 * a single reusable popup dialog. showPopup and the dialog listeners share popupDialog and
 * tapCount. A popup is built only while popupDialog is null, and each closing path sets it back to
 * null. The root view and the account are loaded once and kept across view recreation.
 */
package com.vx.ui.more;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.maxxvoip.app.R;
import com.vx.database.AccountDatabase;
import com.vx.model.Account;
import com.vx.utils.Preferences;

import java.util.ArrayList;
import java.util.Arrays;

public class MoreActivity extends Fragment {

	/**
	 * Non-null while a popup is open; showPopup does nothing until a listener clears it.
	 */
	Dialog popupDialog;
	/**
	 * Counts taps on the popup's second title since the popup opened; SecretTapListener reads and
	 * raises it.
	 */
	int tapCount = 0;
	
	Account account;
	Preferences prefs;
	AccountDatabase database;
	
	MoreListAdapter adapter;
	
	ListView listView;
	View rootView;
	
	int accountId = 0;
	
	private void initList() {

		// The rows, in MoreItemClickListener's order.
		ArrayList items = new ArrayList(Arrays.asList(getActivity()
				.getResources().getStringArray(R.array.more_items)));
		adapter = new MoreListAdapter(getActivity()
				.getApplicationContext(), items);
		listView.setAdapter(adapter);
	
	}
	
	final void showPopup(String status) {

		if(popupDialog==null) {
        try {
              popupDialog = new Dialog(this.getActivity());
              popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
              popupDialog.setContentView(R.layout.dialog);
              // The back key cannot close the dialog, so the dialog only goes away through the
              // listeners, which also null popupDialog.
              popupDialog.setCancelable(false);
              popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
              
              TextView tvAlertTitle = (TextView) popupDialog.findViewById(R.id.tv_alert_title);
              TextView tvAlertTitle1 = (TextView) popupDialog.findViewById(R.id.tv_alert_title1);
              Button btnAlertOk = (Button) popupDialog.findViewById(R.id.btn_alert_ok);
              Button btnAlertCancel = (Button) popupDialog.findViewById(R.id.btn_alert_cancel);
              
              // Cancel is hidden, which leaves OK as the only button.
              btnAlertCancel.setVisibility(View.GONE);
              tvAlertTitle.setText(status+"");
              
              // Restarting the count means all ten secret taps have to land on this one popup.
              tapCount = 0;
              
              tvAlertTitle1.setOnClickListener(new SecretTapListener(this));
              
              btnAlertOk.setOnClickListener(new CloseDialogListener(this));
              btnAlertCancel.setOnClickListener(new CancelDialogListener(this));
              
              if(popupDialog!=null) {
                    popupDialog.show();
              }
              
        } catch (Exception e) {}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// rootView survives view recreation. The cached view is detached from its old parent
		// first, because Android refuses to add a view that already has a parent.
		if (rootView == null) {
			rootView=inflater.inflate(R.layout.more_activity, container, false);
	        
			listView = (ListView) rootView.findViewById(R.id.more_listview);
			
			initList();

			prefs = new Preferences(getActivity()
					.getApplicationContext());
			
			// The current account, by the id stored under "AccountID"; row 0 reads it again after a
			// settings login.
			database = new AccountDatabase(
					getActivity().getApplicationContext());
			accountId = prefs.getInt("AccountID");
			// The database stays open only around this single read.
			database.open();
			account = database.getAccount(accountId);
			database.close();
			
	        listView.setOnItemClickListener(new MoreItemClickListener(this));
		}else {
	        ViewGroup parent = (ViewGroup) rootView.getParent();
	        parent.removeView(rootView);
		}
        
		return rootView;
    }
	
}
