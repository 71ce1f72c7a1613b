package com.vx.ui.dialpad;

import android.view.View;
import android.widget.Toast;

/**
 * The call button: places a call to the entered number, or asks for one when the field is empty.
 */
class CallButtonListener implements View.OnClickListener {
	final DialerActivity activity;

	CallButtonListener(DialerActivity dialerActivity) {
		activity = dialerActivity;
	}

	public void onClick(View view) {
		String number = DialerActivity.numberField.getText().toString().trim().replace(" ", "");
		if (number.length() == 0) {
			Toast.makeText(activity.getApplicationContext(), "Please enter a phone number", Toast.LENGTH_LONG).show();
			return;
		}
		System.out.println("Dialer calling " + number);
		DialerActivity.numberField.post(new StartCallRunnable(activity, number));
	}
}
