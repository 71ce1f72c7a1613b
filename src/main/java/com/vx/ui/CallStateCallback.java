/*
 * Receives call-state, incoming-call and registration callbacks from the VoxEngine native layer
 * and copies the results into shared Home and SplashActivity state: the current call id, the
 * tracked call ids, call info, duration, remote number and caller name. A call end (state 6)
 * cancels the notification, ends the call card, refreshes the balance after outgoing calls, writes
 * a call-log row and switches to a remaining call. Work on the engine and on state happens on the
 * callback thread. Screens are then updated by Runnables posted to Home's UI thread. The
 * preference flags dnd, isGSMCall and isConference choose the path.
 */
package com.vx.ui;

import android.content.ContentValues;
import android.content.Intent;

import com.vx.database.DatabaseHelper;
import com.vx.ui.dialpad.DialerActivity;
import com.vx.utils.NotificationService;

import vx.plt.SWIGTYPE_p__VX_ERROR;
import vx.plt.VX_AppCallback;
import vx.plt.VX_CallInfo;
import vx.plt.VoxEngine;

public class CallStateCallback extends VX_AppCallback {
	final Home home;

	public CallStateCallback(Home home) {
		this.home = home;
	}

	@Override
	public int onCallStateCb(int call_id, int state, VX_CallInfo call_info) {
		// Stored so that GsmPhoneStateListener can skip releasing calls when the last reported
		// state is 5.
		home.callState = state;
		System.out.println("oncallstate Callback is called callid: " + call_id);

		Home.callIds.add(call_id + "");

		try {
			SWIGTYPE_p__VX_ERROR error = new SWIGTYPE_p__VX_ERROR();

			SplashActivity.currentCallId = call_id;

			// Call info is fetched again on every callback, so callInfo and callDuration describe
			// the changed call until the end-of-call branch switches to a remaining call.
			home.callInfo = new VX_CallInfo();
			VoxEngine.JNI_VX_GetCallInfo(SplashActivity.currentCallId, home.callInfo, error);
			home.callDuration = home.callInfo.getConnect_duration() + "";

			if (5 == state) {
				home.callDuration = home.callInfo.getConnect_duration() + "";
			}
			System.out.println("Log CallInfo2 Callback getLast_status_text"
					+ home.callInfo.getLast_status_text());
			int home_call_count = VoxEngine.JNI_VX_GetCallCount(error);
			if (6 == state) {
				Home.preferences.putBoolean("iscalldisconnected", true);
				// If the duration text is not an integer, parseInt throws and the outer catch
				// skips the rest of the end-of-call handling.
				int calldur = Integer.parseInt(home.callDuration);
				System.out.println("calldur" + calldur);
				// onIncomingCallCb sets isIncomingCall true, and the balance refresh runs only
				// when the flag is false and the call lasted longer than zero.
				if (!DialerActivity.isIncomingCall && calldur > 0) {
					// First start fresh balance check thread
					try {
						new BalanceCheckThread(this).start();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				NotificationService service = NotificationService
						.getInstance();
				if (service != null) {
					service.cancelNotification();
				}
				home.callDuration = home.callInfo.getConnect_duration() + "";
				System.out.println("call disconnected home card count: "
								+ home_call_count + " call state: "
								+ home.callInfo.getCallState());
				// With two calls up, the call card is ended only when the fetched call reports
				// state 5; otherwise it is ended whenever a card exists.
				if (home_call_count == 2) {
					if (home.callInfo.getCallState() == 5) {
						if (Home.callCard != null) {
							Home.callCard.onCallEnded();
						}
					}
				} else {
					if (Home.callCard != null) {
						Home.callCard.onCallEnded();
					}
				}
				System.out.println("Home page call type: " + Home.callType);
				// Call type 3 gets a missed-call notification. remoteNumber here still holds the
				// value from earlier callbacks, because this call's remote info is parsed after
				// this branch.
				if (3 == Home.callType) {
					NotificationService service1 = NotificationService.getInstance();
					if (service1 != null) {
						service1.showMissedCallNotification(home.remoteNumber);
					}
				}
				// The log row's time is taken at disconnection, and its duration is formatted by
				// Home.formatDuration.
				final long startdate = System.currentTimeMillis();
				String callduration_of_last_call_homecard = Home.formatDuration(home.callInfo
						.getConnect_duration());
				DatabaseHelper dbhelper = new DatabaseHelper(
						home);
				dbhelper.open();
				ContentValues vaObj = new ContentValues();
				vaObj.put("table_row_number", home.remoteNumber + "");
				vaObj.put("table_row_time", startdate + "");
				vaObj.put("table_row_duration", callduration_of_last_call_homecard + "");
				vaObj.put("table_row_type", Home.callType + "");
				vaObj.put("table_row_user_id", home.remoteNumber + "");
				dbhelper.insert("database_table_callLogs", vaObj);
				dbhelper.close();
				System.out.println("Home iscalldisconnected"
						+ Home.preferences.getBoolean("iscalldisconnected"));
				Intent i = new Intent(Home.actionPrefix + ".RECENTUPDATE");
				home.sendBroadcast(i);
				System.out
						.println("Log callduration of last call: "
								+ callduration_of_last_call_homecard);
				// Only the first remaining id is taken, because the loop breaks at once.
				// uiUpdatePending makes the next CallStatusTask broadcast carry isUiupdate true.
				Home.callIds.remove(call_id + "");
				// Switch to the first remaining call, if any
				for (String ida : Home.callIds) {
					SplashActivity.currentCallId = Integer.parseInt(ida);
					home.callInfo = new VX_CallInfo();
					VoxEngine.JNI_VX_GetCallInfo(SplashActivity.currentCallId, home.callInfo, error);
					home.callDuration = home.callInfo.getConnect_duration() + "";
					System.out
							.println("Log CallInfo2 JNI_VX_GetCallInfo getLast_status_text"
									+ home.callInfo.getLast_status_text());
					home.uiUpdatePending = true;
					break;
				}
				System.out.println("Log Call disconnected  count="
						+ home_call_count);
				// When the conference flag is set and calls remain, screens are told to close the
				// conference view and the flag is cleared.
				if (Home.preferences.getBoolean("isConference")
						&& home_call_count > 0) {
					System.out.println("Log Call conferece = ecxcuted");
					Intent i1 = new Intent("finish_Conference");
					home.sendBroadcast(i1);
					Home.preferences.putBoolean("isConference", false);
				}

			}
		} catch (Throwable e) {
			// Throwable is caught so that failures do not propagate back into the native callback.
			e.printStackTrace();
		}
		// This runs after the try, so after a call end it parses whichever call callInfo now
		// holds, which may be the switched-to call; "sip:2001@host" gives "2001".
		if (home.callInfo.getRemote_info() != null
				&& home.callInfo.getRemote_info().contains("@")) {

			// The number sits between the first ':' and the '@'
			String phno = home.callInfo.getRemote_info();
			if (phno.length() > 0) {
				int i = phno.indexOf(":");
				int j = phno.indexOf("@");
				home.remoteNumber = phno.substring(i + 1, j);
			}

		}

		home.runOnUiThread(new CallStatusTask(this, state));

		// The parent receives the freshly fetched home.callInfo rather than the call_info
		// argument.
		return super.onCallStateCb(call_id, state, home.callInfo);
	}

	@Override
	public int onIncomingCallCb(int call_id, String call_status) {
		try {
			// The end-of-call branch reads this flag and skips the balance refresh.
			DialerActivity.isIncomingCall = true;
			SWIGTYPE_p__VX_ERROR error = new SWIGTYPE_p__VX_ERROR();
				// Do-not-disturb and an active GSM call both reject with SIP 486 Busy Here, set
				// isbusy and return -1 without calling the parent.
				if (Home.preferences.getBoolean("dnd")) {
					VoxEngine.JNI_VX_AnswerCall(call_id, 486, error);
					Home.preferences.putBoolean("isbusy", true);
					return -1;
				} else if (Home.preferences.getBoolean("isGSMCall")) {
					VoxEngine.JNI_VX_AnswerCall(call_id, 486, error);
					Home.preferences.putBoolean("isbusy", true);
					NotificationService servicegsm = NotificationService
							.getInstance();
					if (servicegsm != null) {
						// The notification uses the remoteNumber left by earlier callbacks,
						// because this caller is not parsed on this path.
						servicegsm.showMissedCallNotification(
								home.remoteNumber);
					}
					return -1;
				} else {
					System.out.println("onIncomingCallCb call status ="
							+ call_status);
					VoxEngine.JNI_VX_GetCallInfo(call_id, new VX_CallInfo(),
							error);
					int getcallCount = VoxEngine
							.JNI_VX_GetCallCount(error);
					if (getcallCount > 1) {
						// Already in a call: reject as busy
						VoxEngine.JNI_VX_AnswerCall(call_id, 486, error);
						// The rejected caller's number is still parsed into remoteNumber before -1
						// is returned.
						if (call_status != null && call_status.length() > 0) {
							int i = call_status.indexOf(":");
							int j = call_status.indexOf("@");
							home.remoteNumber = call_status
									.substring(i + 1, j);
						}
						Home.preferences.putBoolean("isbusy", true);
						return -1;
					}
					SplashActivity.currentCallId = call_id;
					Home.callIds
							.add(call_id + "");

					if (call_status != null && call_status.length() > 0) {
						// Example: "\"Bob\" <sip:100@host>" gives remoteNumber "100" and
						// callerName "Bob". With no quoted name, callerName is cleared so the
						// in-call screen shows the number.
						int nameStarts = call_status.indexOf(":");
						int nameEnds = call_status.indexOf("@");
						home.remoteNumber = call_status
								.substring(nameStarts + 1, nameEnds);
						nameStarts = call_status.indexOf("\"");
						nameEnds = call_status.lastIndexOf("\"");
						home.callerName = nameStarts >= 0 && nameEnds > nameStarts ? call_status
								.substring(nameStarts + 1, nameEnds) : "";
					}

					// IncomingCallTask reads callerName and remoteNumber, so both must be set
					// before this post.
					home.runOnUiThread(new IncomingCallTask(this, call_id));
				}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return super.onIncomingCallCb(call_id, call_status);
	}

	@Override
	public int onRegStateCb(int acc_id, int status) {
		String msg = "OnRegStateCb:arg0:" + acc_id + "arg1:" + status;
		System.out.println("OnRegStateCb=" + msg);
		System.out.println("OnRegStateCb accid =" + acc_id);
		// The account id is written and then read back through preferences, so the task gets the
		// stored value; CallCount is reset on every registration callback.
		Home.preferences.putInt("AccID", acc_id);
		int accid = Home.preferences.getInt("AccID");

		Home.preferences.putInt("CallCount", 0);

		home.runOnUiThread(new RegistrationStatusTask(this, status, accid));

		return super.onRegStateCb(acc_id, status);
	}
}
