package com.vx.repository;

import java.util.ArrayList;

/**
 * Where the app's accounts are kept.
 */
public interface AccountRepository {
	void open();

	/** Every stored account (com.vx.model.Account), oldest first. */
	ArrayList getAccounts();

	void close();
}
