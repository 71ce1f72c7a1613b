package com.vx.ui.dialpad;

import com.vx.utils.AccountVerifier;

// Fetches the account balance in the background and posts the result to the balance view.
class BalanceFetchThread extends Thread {
	final RegistrationStatusReceiver owner;

	BalanceFetchThread(RegistrationStatusReceiver receiver) {
		owner = receiver;
	}

	public void run() {
		String username = owner.activity.prefs.getString("login_username");
		String password = owner.activity.prefs.getString("login_password");
		DialerActivity.balance = AccountVerifier.fetchBalance(AccountVerifier.balanceUrl, username, password);
		DialerActivity.balanceView.post(new BalanceUpdater(this));
	}
}
