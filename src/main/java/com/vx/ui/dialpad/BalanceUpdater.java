/*
 * Runs on the balance view's thread once BalanceFetchThread has stored DialerActivity.balance, and
 * shows that balance as dollars.
 */
package com.vx.ui.dialpad;

import android.view.View;

import java.text.DecimalFormat;

class BalanceUpdater implements Runnable {
	final BalanceFetchThread task;

	BalanceUpdater(BalanceFetchThread fetchThread) {
		task = fetchThread;
	}

	public void run() {
		DialerActivity.balanceView.setVisibility(View.VISIBLE);
		try {
			if (DialerActivity.balance != null) {
				// Trailing zeros are dropped, so "5.5000" shows as "$ 5.5".
				String s = (new DecimalFormat("#.###")).format(Double.parseDouble(DialerActivity.balance));
				s = "$ " + s;
				DialerActivity.balanceView.setText(s);
			} else {
				DialerActivity.balanceView.setText("$ " + DialerActivity.balance);
			}
		} catch (Exception exception) {
			// Text that does not parse as a number is shown as is after the dollar sign.
			DialerActivity.balanceView.setText("$ " + DialerActivity.balance);
			exception.printStackTrace();
		}
		System.out.println("Bal:registrationStatuserviceReceiver" + DialerActivity.balance);
	}
}
