package com.vx.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import com.maxxvoip.app.R;
import com.vx.database.AccountDatabase;
import com.vx.database.DatabaseHelper;
import com.vx.model.Account;
import com.vx.repository.AccountRepositoryProvider;
import com.vx.ui.dialpad.DialerActivity;
import com.vx.ui.incall.InCallCardActivity;
import com.vx.ui.more.MoreActivity;
import com.vx.utils.NotificationService;
import com.vx.utils.Preferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VX_CallInfo;
import vx.plt.VoxEngine;

/**
 * The home screen: tab 0 the dialpad, tab 1 the recent calls, tab 2 More. It starts the engine,
 * registers the active account and listens for the network, the phone's calls and call-log
 * updates.
 */
public class Home extends FragmentActivity {
	public static Preferences preferences;
	public static String actionPrefix;
	public static TabHost tabHost;
	public static LinkedHashSet<String> callIds = new LinkedHashSet<String>();
	public static int callType;
	public static int callDirection;
	public static InCallCardActivity callCard;
	public static DialerActivity callStateListener;

	// The engine's callback, kept so startRegistration can start the engine again after a shutdown.
	private static CallStateCallback engineCallback;

	public int callState;
	public VX_CallInfo callInfo = new VX_CallInfo();
	public String callDuration;
	public String remoteNumber;
	public String callerName;
	public String contactNumber;
	public boolean uiUpdatePending;
	public int initStatus;
	public int accountId;
	public Dialog dialog;

	ListView recentsList;
	Handler handler;
	GsmPhoneStateListener phoneStateListener;
	NetworkStatusReceiver networkStatusReceiver;
	RecentUpdateReceiver recentUpdateReceiver;
	HomeConnectivityReceiver connectivityReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		preferences = new Preferences(this);
		actionPrefix = getPackageName();
		new NotificationService(getApplicationContext());
		AccountRepositoryProvider.init(getApplicationContext());

		setContentView(R.layout.home);
		recentsList = (ListView) findViewById(R.id.recents_list);
		DialerActivity.configureListView(recentsList);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		tabHost.addTab(tabHost.newTabSpec("dialpad").setIndicator("Dialpad").setContent(R.id.dialer_container));
		tabHost.addTab(tabHost.newTabSpec("recents").setIndicator("Recents").setContent(R.id.recents_list));
		tabHost.addTab(tabHost.newTabSpec("more").setIndicator("More").setContent(R.id.more_container));
		tabHost.setOnTabChangedListener(new HomeTabChangeListener(this));
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.dialer_container, new DialerActivity())
					.add(R.id.more_container, new MoreActivity())
					.commit();
		}
		// The dialpad's status receiver must be registered before the account registers below.
		getSupportFragmentManager().executePendingTransactions();

		engineCallback = new CallStateCallback(this);
		SWIGTYPE_p__VX_ERROR error = new SWIGTYPE_p__VX_ERROR();
		initStatus = VoxEngine.JNI_VX_InitApp(engineCallback, error);
		System.out.println("Home engine init status: " + initStatus + " " + error.getText());
		startRegistration(preferences.getInt("AccountID"));

		try {
			phoneStateListener = new GsmPhoneStateListener(this);
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		} catch (Exception e) {
			System.out.println("Home phone state listener not registered: " + e);
		}

		networkStatusReceiver = new NetworkStatusReceiver(this);
		registerReceiver(networkStatusReceiver, new IntentFilter(actionPrefix + ".NetworkStatus"));
		recentUpdateReceiver = new RecentUpdateReceiver(this);
		registerReceiver(recentUpdateReceiver, new IntentFilter(actionPrefix + ".RECENTUPDATE"));
		connectivityReceiver = new HomeConnectivityReceiver(this);
		registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		new RecentCloseThread(this, "recent").start();

		handleNotification(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handleNotification(intent);
	}

	// A tap on the call notification reopens the call screen; on the missed-call one, the tab.
	private void handleNotification(Intent intent) {
		if (intent == null)
			return;
		String notification = intent.getStringExtra("notification");
		System.out.println("Home notification: " + notification);
		if ("call".equals(notification)) {
			contactNumber = intent.getStringExtra("ContactNum");
			handler.post(new InCallNotificationRunnable(this));
		} else if ("missed".equals(notification)) {
			handler.post(new HomeNotificationTabRunnable(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A settings login saved a new account: drop the old registration and register it.
		if (SplashActivity.registering) {
			SplashActivity.registering = false;
			SWIGTYPE_p__VX_ERROR error = new SWIGTYPE_p__VX_ERROR();
			VoxEngine.JNI_VX_UnRegisterAccount(preferences.getInt("AccID"), error);
			startRegistration(preferences.getInt("AccountID"));
		}
	}

	@Override
	public void onBackPressed() {
		if (dialog != null)
			return;
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView title = (TextView) dialog.findViewById(R.id.tv_alert_title);
		TextView title1 = (TextView) dialog.findViewById(R.id.tv_alert_title1);
		Button okButton = (Button) dialog.findViewById(R.id.btn_alert_ok);
		Button cancelButton = (Button) dialog.findViewById(R.id.btn_alert_cancel);
		title.setText("Do you want to exit?");
		title1.setText("");
		okButton.setOnClickListener(new HomeExitClickListener(this));
		cancelButton.setOnClickListener(new HomeDialogCancelListener(this));
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		try {
			unregisterReceiver(networkStatusReceiver);
			unregisterReceiver(recentUpdateReceiver);
			unregisterReceiver(connectivityReceiver);
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		} catch (Exception e) {
			System.out.println("Home onDestroy: " + e);
		}
		super.onDestroy();
	}

	/**
	 * Starts the engine again if it was shut down (InitApp is idempotent), then registers the
	 * stored account with that id.
	 */
	public static void startRegistration(int accountId) {
		SWIGTYPE_p__VX_ERROR error = new SWIGTYPE_p__VX_ERROR();
		if (engineCallback != null)
			VoxEngine.JNI_VX_InitApp(engineCallback, error);
		Account account = ((AccountDatabase) AccountRepositoryProvider.getRepository()).getAccount(accountId);
		if (account == null) {
			System.out.println("Home no account to register for id " + accountId);
			return;
		}
		int accId = VoxEngine.JNI_VX_RegisterAccount(account.getUsername(), account.getPassword(),
				account.getDomain(), error);
		System.out.println("Home registered account " + accountId + " engine id " + accId + " " + error.getText());
	}

	/** "mm:ss", or "h:mm:ss" from an hour on. */
	public static String formatDuration(int seconds) {
		if (seconds < 0)
			seconds = 0;
		int hours = seconds / 3600;
		int minutes = (seconds % 3600) / 60;
		int secs = seconds % 60;
		if (hours > 0)
			return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
		return String.format(Locale.US, "%02d:%02d", minutes, secs);
	}

	/** Fills the recents list from the call log, newest first. */
	public void loadRecents() {
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.US);
		DatabaseHelper helper = new DatabaseHelper(this);
		try {
			helper.open();
			Cursor cursor = helper.getCallLogs();
			try {
				while (cursor.moveToNext()) {
					HashMap<String, String> row = new HashMap<String, String>();
					row.put("number", cursor.getString(cursor.getColumnIndex("table_row_number")));
					String time = cursor.getString(cursor.getColumnIndex("table_row_time"));
					try {
						row.put("date", dateFormat.format(new Date(Long.parseLong(time))));
					} catch (Exception e) {
						row.put("date", time);
					}
					row.put("duration", cursor.getString(cursor.getColumnIndex("table_row_duration")));
					row.put("type", callTypeText(cursor.getString(cursor.getColumnIndex("table_row_type"))));
					rows.add(row);
				}
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			System.out.println("Home loadRecents: " + e);
		} finally {
			helper.close();
		}
		System.out.println("Home recents: " + rows.size());
		recentsList.setAdapter(new SimpleAdapter(this, rows, R.layout.recents_item,
				new String[] { "number", "date", "duration", "type" },
				new int[] { R.id.recents_number, R.id.recents_date, R.id.recents_duration, R.id.recents_type }));
	}

	private static String callTypeText(String type) {
		if ("1".equals(type))
			return "Outgoing";
		if ("2".equals(type))
			return "Incoming";
		if ("3".equals(type))
			return "Missed";
		return "";
	}

	/** The phone's (GSM) call state. */
	public int getCallState() {
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getCallState();
	}

	/** Reloads what the current tab shows. */
	public void reload() {
		int tab = tabHost.getCurrentTab();
		if (tab == 1)
			loadRecents();
		else if (tab == 0 && callStateListener != null)
			callStateListener.refresh();
	}
}
