package com.vx.repository;

import android.content.Context;

import com.vx.database.AccountDatabase;

/**
 * Hands out the app's one account repository. Home gives it its context at start
 * (each call starts afresh with the context given).
 */
public class AccountRepositoryProvider {
	private static AccountRepository repository;

	public static void init(Context context) {
		repository = new AccountDatabase(context.getApplicationContext());
	}

	/** The repository given by init, or null before init. */
	public static AccountRepository getRepository() {
		return repository;
	}
}
