/*
 * Opens a dialog without a title that asks for a second call's number. The dialog and its input
 * field are stored on the activity, so DialNumberClickListener and DismissDialogClickListener can
 * reach them.
 */
package com.vx.ui.incall;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.maxxvoip.app.R;

class AddCallClickListener implements View.OnClickListener {
	final InCallCardActivity activity;

	AddCallClickListener(InCallCardActivity cardActivity) {
		activity = cardActivity;
	}

	// Asks for the number of a second call.
	public void onClick(View view) {
		activity.dialog = new Dialog(activity);
		activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.dialog.setContentView(R.layout.incall_add_call_dialog);
		// dialInput is replaced on every click, so it always names the field of the newest dialog.
		activity.dialInput = (EditText) activity.dialog.findViewById(R.id.incall_dial_input);
		activity.dialog.findViewById(R.id.incall_dial_call)
				.setOnClickListener(new DialNumberClickListener(activity, activity.remoteNumber, 0));
		activity.dialog.findViewById(R.id.incall_dial_cancel).setOnClickListener(new DismissDialogClickListener(activity));
		activity.dialog.show();
	}
}
