/*
 * Background thread that fetches the account balance with the stored login credentials and hands
 * the result to the UI thread to show on the dialer screen.
 */
package com.vx.ui;

import com.vx.ui.dialpad.DialerActivity;
import com.vx.utils.AccountVerifier;

class BalanceCheckThread extends Thread {
    final CallStateCallback callback;

    BalanceCheckThread(CallStateCallback callstatecallback) {
    	callback = callstatecallback;
    }

    @Override
    public void run() {
        String username = Home.preferences
                .getString("login_username");
        String pwd = Home.preferences
                .getString("login_password");
        String balance = AccountVerifier.fetchBalance(
                AccountVerifier.balanceUrl, username,
                pwd);
        System.out.println("Bal:Call disconneted balance_home=" + balance);
        // Posting through the view runs BalanceDisplayTask on the main thread, and with no dialer
        // balance view the fetched value is dropped.
        if (DialerActivity.balanceView != null)
            DialerActivity.balanceView
                    .post(new BalanceDisplayTask(this, balance));
    }
}
