// A plain stand-in for the native SIP engine's bindings (vx.plt), which can't be had here.
package vx.plt;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The engine: accounts and calls kept in memory, every change reported to the callback in line.
 * States: 1 calling, 2 incoming, 3 early, 4 connecting, 5 confirmed, 6 disconnected. A
 * disconnected call stays listed while its state-6 callback runs and is removed right after.
 * Every call clears the error holder first and fills it on failure (then returns -1).
 * The remote* calls play the far end; only tests and runs use them, never the app.
 */
public class VoxEngine {

	static class Account {
		final String user;
		final String domain;

		Account(String user, String domain) {
			this.user = user;
			this.domain = domain;
		}
	}

	static class Call {
		final int id;
		final String remoteInfo;
		int state;
		String lastStatus = "";
		long confirmedAt = -1;
		int duration;
		boolean held;

		Call(int id, String remoteInfo, int state) {
			this.id = id;
			this.remoteInfo = remoteInfo;
			this.state = state;
		}

		int seconds() {
			if (state == 6 || confirmedAt < 0)
				return duration;
			return (int) ((SystemClock.elapsedRealtime() - confirmedAt) / 1000);
		}
	}

	static boolean started;
	static VX_AppCallback callback;
	static final HashMap<Integer, Account> accounts = new HashMap<Integer, Account>();
	static final LinkedHashMap<Integer, Call> calls = new LinkedHashMap<Integer, Call>();
	static final HashMap<Integer, String> heard = new HashMap<Integer, String>();
	static int nextAccountId;
	static int nextCallId;

	// Already started -> 0; a non-null callback then replaces the one in use.
	public static int JNI_VX_InitApp(VX_AppCallback cb, SWIGTYPE_p__VX_ERROR err) {
		clear(err);
		if (cb != null || !started)
			callback = cb;
		started = true;
		System.out.println("VoxEngine started");
		return 0;
	}

	// Same user and domain again -> the same id; reports onRegStateCb(accId, 200).
	public static int JNI_VX_RegisterAccount(String user, String password, String domain, SWIGTYPE_p__VX_ERROR err) {
		if (!ready(err))
			return -1;
		if (user == null || user.length() == 0 || domain == null || domain.length() == 0)
			return fail(err, 400, "Empty user or domain");
		int accId = -1;
		for (Integer id : accounts.keySet()) {
			Account a = accounts.get(id);
			if (a.user.equals(user) && a.domain.equals(domain))
				accId = id;
		}
		if (accId < 0) {
			accId = nextAccountId++;
			accounts.put(accId, new Account(user, domain));
		}
		System.out.println("VoxEngine registered account " + accId + " " + user + "@" + domain);
		if (callback != null)
			callback.onRegStateCb(accId, 200);
		return accId;
	}

	// No callback; the account's calls go on.
	public static int JNI_VX_UnRegisterAccount(int accId, SWIGTYPE_p__VX_ERROR err) {
		if (!ready(err))
			return -1;
		if (accounts.remove(accId) == null)
			return fail(err, 404, "Unknown account");
		return 0;
	}

	// Reports 1, then 3 "Ringing"; returns the call id.
	public static int JNI_VX_MakeCall(int accId, String number, SWIGTYPE_p__VX_ERROR err) {
		if (!ready(err))
			return -1;
		Account account = accounts.get(accId);
		if (account == null)
			return fail(err, 404, "Unknown account");
		if (number == null || number.trim().length() == 0)
			return fail(err, 400, "Empty number");
		Call call = new Call(nextCallId++, "sip:" + number.trim() + "@" + account.domain, 1);
		calls.put(call.id, call);
		System.out.println("VoxEngine call " + call.id + " to " + call.remoteInfo);
		report(call);
		if (calls.get(call.id) == call && call.state == 1)
			change(call, 3, "Ringing");
		return call.id;
	}

	// 0 while shut down; counts a disconnected call while its state-6 callback runs.
	public static int JNI_VX_GetCallCount(SWIGTYPE_p__VX_ERROR err) {
		clear(err);
		return started ? calls.size() : 0;
	}

	public static int JNI_VX_GetCallInfo(int callId, VX_CallInfo info, SWIGTYPE_p__VX_ERROR err) {
		if (!ready(err))
			return -1;
		Call call = calls.get(callId);
		if (call == null)
			return fail(err, 404, "Unknown call");
		fill(call, info);
		return 0;
	}

	// On an incoming call: 200 reports 4 then 5 "OK"; 300 and above report 6 (486 "Busy Here").
	public static int JNI_VX_AnswerCall(int callId, int code, SWIGTYPE_p__VX_ERROR err) {
		Call call = live(callId, err);
		if (call == null)
			return -1;
		if (call.state != 2)
			return fail(err, 400, "Call is not incoming");
		if (code >= 300)
			disconnect(call, code == 486 ? "Busy Here" : "Declined");
		else if (code == 200)
			connect(call);
		else
			return fail(err, 400, "Unsupported answer code " + code);
		return 0;
	}

	public static int JNI_VX_HoldCall(int callId, SWIGTYPE_p__VX_ERROR err) {
		Call call = live(callId, err);
		if (call == null)
			return -1;
		call.held = true;
		return 0;
	}

	public static int JNI_VX_ResumeCall(int callId, SWIGTYPE_p__VX_ERROR err) {
		Call call = live(callId, err);
		if (call == null)
			return -1;
		call.held = false;
		return 0;
	}

	// 1 held, 0 not
	public static int JNI_VX_IsLocalHold(int callId, SWIGTYPE_p__VX_ERROR err) {
		Call call = live(callId, err);
		if (call == null)
			return -1;
		return call.held ? 1 : 0;
	}

	// Each call not yet disconnected reports 6 "Call Terminated".
	public static int JNI_VX_ReleaseAllCalls(SWIGTYPE_p__VX_ERROR err) {
		if (!ready(err))
			return -1;
		for (Call call : new ArrayList<Call>(calls.values())) {
			if (calls.get(call.id) == call && call.state != 6)
				disconnect(call, "Call Terminated");
		}
		return 0;
	}

	// The digits are added to what the far end heard (remoteDtmf); the mode is not used.
	public static int JNI_VX_DialDtmf(int callId, String digits, int mode, SWIGTYPE_p__VX_ERROR err) {
		Call call = live(callId, err);
		if (call == null)
			return -1;
		if (digits == null || digits.length() == 0)
			return fail(err, 400, "Empty digits");
		heard.put(callId, remoteDtmf(callId) + digits);
		return 0;
	}

	// Drops accounts and calls without callbacks, until JNI_VX_InitApp.
	public static int JNI_VX_ShutdownApp(SWIGTYPE_p__VX_ERROR err) {
		clear(err);
		started = false;
		callback = null;
		accounts.clear();
		calls.clear();
		heard.clear();
		System.out.println("VoxEngine shut down");
		return 0;
	}

	// Far end: a call comes in from "\"Bob\" <sip:100@host>" or "sip:100@host"; state 2, reported
	// with onIncomingCallCb(id, from) only. Returns the call id, or -1 while shut down.
	public static int remoteIncomingCall(String from) {
		if (!started || from == null)
			return -1;
		int start = from.indexOf("sip:");
		String uri = start >= 0 ? from.substring(start) : "sip:" + from.trim();
		int end = uri.indexOf('>');
		if (end >= 0)
			uri = uri.substring(0, end);
		if (uri.indexOf('@') < 0)
			uri = uri + "@localhost";
		Call call = new Call(nextCallId++, uri, 2);
		calls.put(call.id, call);
		System.out.println("VoxEngine incoming call " + call.id + " from " + from);
		if (callback != null)
			callback.onIncomingCallCb(call.id, from);
		return call.id;
	}

	// Far end: the callee of an outgoing call answers; reports 4, then 5 "OK".
	public static void remoteAnswer(int callId) {
		Call call = calls.get(callId);
		if (started && call != null && (call.state == 1 || call.state == 3))
			connect(call);
	}

	// Far end: hangs up; reports 6 "Normal call clearing".
	public static void remoteHangup(int callId) {
		Call call = calls.get(callId);
		if (started && call != null && call.state != 6)
			disconnect(call, "Normal call clearing");
	}

	// Far end: the DTMF digits heard on the call so far (kept after the call ends, until shutdown).
	public static String remoteDtmf(int callId) {
		String digits = heard.get(callId);
		return digits == null ? "" : digits;
	}

	static void connect(Call call) {
		change(call, 4, "");
		if (calls.get(call.id) == call && call.state == 4) {
			call.confirmedAt = SystemClock.elapsedRealtime();
			change(call, 5, "OK");
		}
	}

	static void disconnect(Call call, String text) {
		call.duration = call.seconds();
		try {
			change(call, 6, text);
		} finally {
			if (calls.get(call.id) == call)
				calls.remove(call.id);
		}
	}

	static void change(Call call, int state, String text) {
		call.state = state;
		call.lastStatus = text;
		report(call);
	}

	static void report(Call call) {
		System.out.println("VoxEngine call " + call.id + " state " + call.state + " " + call.lastStatus);
		if (callback == null)
			return;
		VX_CallInfo info = new VX_CallInfo();
		fill(call, info);
		callback.onCallStateCb(call.id, call.state, info);
	}

	static void fill(Call call, VX_CallInfo info) {
		info.callState = call.state;
		info.connectDuration = call.seconds();
		info.lastStatusText = call.lastStatus;
		info.remoteInfo = call.remoteInfo;
	}

	// A call not yet disconnected, or null with the error filled.
	static Call live(int callId, SWIGTYPE_p__VX_ERROR err) {
		if (!ready(err))
			return null;
		Call call = calls.get(callId);
		if (call == null || call.state == 6) {
			fail(err, 404, "Unknown call");
			return null;
		}
		return call;
	}

	static boolean ready(SWIGTYPE_p__VX_ERROR err) {
		clear(err);
		if (started)
			return true;
		fail(err, 400, "Engine not started");
		return false;
	}

	static void clear(SWIGTYPE_p__VX_ERROR err) {
		if (err != null)
			err.set(0, "");
	}

	static int fail(SWIGTYPE_p__VX_ERROR err, int code, String text) {
		System.out.println("VoxEngine error " + code + " " + text);
		if (err != null)
			err.set(code, text);
		return -1;
	}
}
