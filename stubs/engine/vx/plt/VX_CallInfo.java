// A plain stand-in for the native SIP engine's bindings (vx.plt), which can't be had here.
package vx.plt;

/**
 * Snapshot of one call, filled by VoxEngine.JNI_VX_GetCallInfo and passed to onCallStateCb.
 */
public class VX_CallInfo {
	int callState;
	int connectDuration;
	String lastStatusText = "";
	String remoteInfo = "";

	public VX_CallInfo() {
	}

	// 1 calling, 2 incoming, 3 early, 4 connecting, 5 confirmed, 6 disconnected (0 when never filled)
	public int getCallState() {
		return callState;
	}

	// Whole seconds since the call was confirmed, frozen at the disconnect
	public int getConnect_duration() {
		return connectDuration;
	}

	public String getLast_status_text() {
		return lastStatusText;
	}

	// Like "sip:NUMBER@DOMAIN"
	public String getRemote_info() {
		return remoteInfo;
	}
}
