/*
 * Runnable, posted from BalanceCheckThread, that writes a fetched balance string into the dialer's
 * balance view as a dollar amount.
 */
package com.vx.ui;

import android.view.View;

import com.vx.ui.dialpad.DialerActivity;

import java.text.DecimalFormat;

class BalanceDisplayTask implements Runnable {
    private final String balance;
    final BalanceCheckThread balanceCheckThread;

    BalanceDisplayTask(BalanceCheckThread balancecheckthread, String balance) {
    	this.balanceCheckThread = balancecheckthread;

        this.balance = balance;
    }

    @Override
    public void run() {
        DialerActivity.balanceView
                .setVisibility(View.VISIBLE);
        DialerActivity.balanceView.setText("$ " + balance);
        // An empty balance clears the view, and the text set just above is kept only when parsing
        // below fails.
        if (balance.length() > 0) {
            try {
                if (balance != null
                        && balance
                                .contains("No such an account"))
                    DialerActivity.balanceView.setText("$ ");
                else if (balance != null) {
                    // Rounds to at most three decimals and drops trailing zeros, so "12.34567"
                    // shows "$ 12.346" and "5.0" shows "$ 5".
                    DecimalFormat decimalFormat = new DecimalFormat(
                            "#.###");
                    String formatted = decimalFormat.format(Double.parseDouble(balance));
                    DialerActivity.balanceView
                            .setText("$ " + formatted);
                }
            } catch (Exception exception) {
                // A reply that is neither numeric nor the no-account message is shown unchanged.
                DialerActivity.balanceView
                        .setText("$ " + balance);
            }
        } else {
            DialerActivity.balanceView.setText("");
        }
    }
}
