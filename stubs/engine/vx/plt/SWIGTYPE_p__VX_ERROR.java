// A plain stand-in for the native SIP engine's bindings (vx.plt), which can't be had here.
package vx.plt;

/**
 * Error holder filled by the VoxEngine calls: code 0 and text "" when the last call had no error.
 */
public class SWIGTYPE_p__VX_ERROR {
	int code;
	String text = "";

	public SWIGTYPE_p__VX_ERROR() {
	}

	public int getCode() {
		return code;
	}

	public String getText() {
		return text;
	}

	void set(int code, String text) {
		this.code = code;
		this.text = text;
	}
}
