package com.vx.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vx.model.Account;
import com.vx.repository.AccountRepository;

import java.util.ArrayList;

/**
 * The account table of DatabaseHelper's database. Every call works with or without open():
 * the database is opened when needed.
 */
public class AccountDatabase implements AccountRepository {
	static final String[] COLUMNS = { "_id", "username", "password", "domain", "subscriber_id" };

	final DatabaseHelper helper;

	public AccountDatabase(Context context) {
		helper = new DatabaseHelper(context);
	}

	public void open() {
		helper.open();
	}

	public void close() {
		helper.close();
	}

	/** The account with that id, or null if there is none. */
	public Account getAccount(int id) {
		Cursor cursor = helper.getReadableDatabase().query(DatabaseHelper.TABLE_ACCOUNTS, COLUMNS,
				"_id = ?", new String[] { String.valueOf(id) }, null, null, null);
		try {
			if (cursor.moveToFirst()) {
				return readAccount(cursor);
			}
			return null;
		} finally {
			cursor.close();
		}
	}

	/** Every stored account, oldest first. */
	public ArrayList getAccounts() {
		ArrayList accounts = new ArrayList();
		Cursor cursor = helper.getReadableDatabase().query(DatabaseHelper.TABLE_ACCOUNTS, COLUMNS,
				null, null, null, null, "_id");
		try {
			while (cursor.moveToNext()) {
				accounts.add(readAccount(cursor));
			}
		} finally {
			cursor.close();
		}
		return accounts;
	}

	/**
	 * Stores the account: updates the row of the same user if there is one, else inserts one.
	 * Returns the account's id.
	 */
	public int saveAccount(String user, String password, String domain, String subscriberId) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("username", user);
		values.put("password", password);
		values.put("domain", domain);
		values.put("subscriber_id", subscriberId);
		int id = -1;
		Cursor cursor = db.query(DatabaseHelper.TABLE_ACCOUNTS, new String[] { "_id" },
				"username = ?", new String[] { user }, null, null, null);
		try {
			if (cursor.moveToFirst()) {
				id = cursor.getInt(0);
			}
		} finally {
			cursor.close();
		}
		if (id >= 0) {
			db.update(DatabaseHelper.TABLE_ACCOUNTS, values, "_id = ?", new String[] { String.valueOf(id) });
			System.out.println("AccountDatabase updated account " + id + " for " + user);
		} else {
			id = (int) db.insert(DatabaseHelper.TABLE_ACCOUNTS, null, values);
			System.out.println("AccountDatabase inserted account " + id + " for " + user);
		}
		return id;
	}

	private Account readAccount(Cursor cursor) {
		return new Account(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
				cursor.getString(4));
	}
}
