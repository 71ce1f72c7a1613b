// A plain stand-in for the native SIP engine's bindings (vx.plt), which can't be had here.
package vx.plt;

/**
 * The engine's callbacks; the app extends this class. The stand-in calls them in line, on the
 * thread that made the engine call.
 */
public class VX_AppCallback {

	public int onCallStateCb(int call_id, int state, VX_CallInfo info) {
		return 0;
	}

	public int onIncomingCallCb(int call_id, String call_status) {
		return 0;
	}

	public int onRegStateCb(int acc_id, int status) {
		return 0;
	}
}
