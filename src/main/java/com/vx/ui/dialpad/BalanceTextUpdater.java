/*
 * Shows the balance view and fills it from AccountVerifier.lastBalance as a dollar amount, or
 * leaves it blank when that text is empty.
 */
package com.vx.ui.dialpad;

import android.view.View;

import java.text.DecimalFormat;

import com.vx.utils.AccountVerifier;

class BalanceTextUpdater implements Runnable {
	final DialerActivity activity;

	BalanceTextUpdater(DialerActivity dialerActivity) {
		activity = dialerActivity;
	}

	public void run() {
		DialerActivity.balanceView.setVisibility(View.VISIBLE);
		try {
			if (AccountVerifier.lastBalance.length() > 0) {
				if (AccountVerifier.lastBalance != null) {
					// The balance is rounded to at most three decimals, so "12.34567" shows as "$
					// 12.346". Text that does not parse lands in the catch and is shown
					// unformatted.
					String s = (new DecimalFormat("#.###")).format(Double.parseDouble(AccountVerifier.lastBalance));
					s = "$ " + s;
					DialerActivity.balanceView.setText(s);
				}
			} else {
				DialerActivity.balanceView.setText("");
			}
		} catch (Throwable throwable) {
			DialerActivity.balanceView.setText("$ " + AccountVerifier.lastBalance);
		}
	}
}
