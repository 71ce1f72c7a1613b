/*
 * Builds the dialpad view and attaches a listener object to each control, and those listeners call
 * back into this fragment. The number field and balance view are static, so the key listeners
 * reach them without an instance, and each onCreateView replaces them with the newest view.
 * onCreate registers the registration-status receiver and publishes the fragment as
 * Home.callStateListener, and onDestroy undoes both. refresh shows the prefs values "Registration"
 * and "AccountUserName", which RegistrationStatusReceiver and the account code write.
 */
package com.vx.ui.dialpad;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.maxxvoip.app.R;
import com.vx.repository.AccountRepository;
import com.vx.repository.AccountRepositoryProvider;
import com.vx.ui.Home;
import com.vx.utils.Preferences;

import java.util.ArrayList;

/**
 * The dialpad tab: registration status, the active account (tap: the account picker), the
 * balance, the number field with its keys, and the call button.
 */
public class DialerActivity extends Fragment {
	public static TextView balanceView;
	public static EditText numberField;
	public static String balance;
	public static boolean isIncomingCall;

	public Preferences prefs;
	public ArrayList accounts;
	public AccountRepository accountStore;
	AccountListAdapter accountAdapter;
	public TextView accountNameView;
	public int activeAccountId;
	public int screenWidth;
	public int screenHeight;

	TextView registrationView;
	RegistrationStatusReceiver registrationReceiver;

	/**
	 * KEY_IDS and KEY_DIGITS are parallel arrays of twelve entries each: key i types
	 * KEY_DIGITS[i], so index 10, the star key, types "*". The loop in onCreateView indexes both
	 * arrays with KEY_IDS.length, so they must stay the same length and order.
	 */
	private static final int[] KEY_IDS = { R.id.dialer_key_0, R.id.dialer_key_1, R.id.dialer_key_2,
			R.id.dialer_key_3, R.id.dialer_key_4, R.id.dialer_key_5, R.id.dialer_key_6, R.id.dialer_key_7,
			R.id.dialer_key_8, R.id.dialer_key_9, R.id.dialer_key_star, R.id.dialer_key_hash };
	private static final String[] KEY_DIGITS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "#" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = new Preferences(getActivity());
		accountStore = AccountRepositoryProvider.getRepository();
		// onDestroy clears this field only while it still points at this fragment.
		Home.callStateListener = this;
		// Registered here, before the view exists: Home registers the account right after this.
		registrationReceiver = new RegistrationStatusReceiver(this);
		// The receiver can fire before onCreateView has run, which is why refresh checks for a
		// missing view.
		getActivity().registerReceiver(registrationReceiver, new IntentFilter(Home.actionPrefix + ".RegistrationStatus"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialer, container, false);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		registrationView = (TextView) view.findViewById(R.id.dialer_registration);
		accountNameView = (TextView) view.findViewById(R.id.dialer_account_name);
		accountNameView.setOnClickListener(new AccountListClickListener(this));
		balanceView = (TextView) view.findViewById(R.id.dialer_balance);
		numberField = (EditText) view.findViewById(R.id.dialer_number);
		numberField.addTextChangedListener(new TextSizeWatcher(this));
		numberField.setOnTouchListener(new HideKeyboardTouchListener(this));
		for (int i = 0; i < KEY_IDS.length; i++)
			view.findViewById(KEY_IDS[i]).setOnClickListener(new DialKeyListener(this, KEY_DIGITS[i]));
		view.findViewById(R.id.dialer_delete).setOnClickListener(new DeleteKeyListener(this));
		view.findViewById(R.id.dialer_call).setOnClickListener(new CallButtonListener(this));
		// This runs after registrationView and accountNameView are assigned, so refresh shows a
		// status that arrived before the view existed.
		refresh();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// BalanceTextUpdater is posted to balanceView's queue, so it runs on the UI thread after
		// onResume returns.
		balanceView.post(new BalanceTextUpdater(this));
		refresh();
	}

	@Override
	public void onDestroy() {
		try {
			// unregisterReceiver throws when the receiver is not registered, so the error is
			// printed and destruction continues.
			getActivity().unregisterReceiver(registrationReceiver);
		} catch (Exception e) {
			System.out.println("Dialer receiver: " + e);
		}
		// If a newer fragment has already replaced this one as Home.callStateListener, that
		// fragment is kept.
		if (Home.callStateListener == this)
			Home.callStateListener = null;
		super.onDestroy();
	}

	/** Shows the stored registration status and the active account's name again. */
	public void refresh() {
		// registrationView is null until onCreateView. An early refresh does nothing, but the
		// status stays in prefs and is shown by the refresh at the end of onCreateView.
		if (registrationView == null)
			return;
		registrationView.setText(prefs.getString("Registration"));
		accountNameView.setText(prefs.getString("AccountUserName"));
	}

	/**
	 * Both helpers go through getActivity(), so they work only while the fragment is attached.
	 */
	public Context getApplicationContext() {
		return getActivity().getApplicationContext();
	}

	public Application getApplication() {
		return getActivity().getApplication();
	}

	/** The account picker's look: thin grey dividers on white. */
	public static void configureListView(ListView listView) {
		// The divider is one pixel of opaque light grey. A transparent cache color hint keeps the
		// list from painting a solid color behind its rows while it scrolls.
		listView.setDivider(new ColorDrawable(0xFFDDDDDD));
		listView.setDividerHeight(1);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setBackgroundColor(Color.WHITE);
	}
}
