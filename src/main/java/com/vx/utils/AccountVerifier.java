package com.vx.utils;

import com.vx.database.AccountDatabase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The client of the provider's web server: the dialer check, the subscriber id of a login and the
 * balance. Answers are plain text; the dialer and account answers are lines of key=value.
 *
 *   GET /dialer?id=ID&pin=PIN        status=5|0|2 (5 adds domain=... and balanceUrl=...)
 *   GET /account?user=U&password=P   subscriber=ID, or the text "No such an account"
 *   GET BALANCEURL?user=U&password=P the balance number, or the text "No such an account"
 */
public class AccountVerifier {
	/** The provider's web server: the ONE setting. */
	public static String server = "http://localhost:8088";
	/** The balance address (full URL) of the last dialer that checked out. */
	public static String balanceUrl;
	/** The SIP domain of the last dialer that checked out. */
	public static String domain;
	/** The last balance answer; "" until one came. */
	public static String lastBalance = "";

	/**
	 * Applied separately to connecting and to reading, so one request can take about twice this
	 * long.
	 */
	static final int TIMEOUT_MS = 5000;

	/**
	 * Checks the dialer (prefix + dialerId) and its brand pin with the server. Returns 5 when the
	 * dialer is active and the pin is right (domain and balanceUrl then hold its answer), 0 for an
	 * unknown dialer or a wrong pin, 2 for an inactive dialer, 3 for a server error or a server
	 * that can't be reached.
	 */
	public static int verify(String dialerId, String prefix, String brandPin, Preferences prefs) {
		try {
			// Prefix and id are encoded separately and then joined: prefix "00" and id "42" give
			// id=0042.
			String answer = get(address("/dialer?id=" + encode(prefix) + encode(dialerId) + "&pin="
					+ encode(brandPin)));
			String status = value(answer, "status");
			System.out.println("AccountVerifier dialer " + dialerId + " status " + status);
			if ("5".equals(status)) {
				String answerDomain = value(answer, "domain");
				String answerUrl = value(answer, "balanceUrl");
				// A status of 5 without both keys returns 3 and leaves domain and balanceUrl as
				// they were.
				if (answerDomain == null || answerUrl == null) {
					return 3;
				}
				domain = answerDomain;
				// Resolved against the server, so a path answer becomes a full URL and a full URL
				// is kept as it is.
				balanceUrl = address(answerUrl);
				return 5;
			}
			if ("0".equals(status)) {
				return 0;
			}
			if ("2".equals(status)) {
				return 2;
			}
			// Any other status, including none at all, counts as a server error.
			return 3;
		} catch (IOException e) {
			System.out.println("AccountVerifier dialer check failed: " + e);
			return 3;
		}
	}

	/**
	 * Stores the logged-in account (user, password, the checked dialer's domain and the
	 * subscriber id the server gives, null when it gives none) in the account database, inserting
	 * it or updating the same user, and makes it the active one (prefs AccountID,
	 * AccountUserName, sipusername). The list (the caller's contacts) is not needed.
	 */
	public static void saveAccount(String user, String password, ArrayList list, Preferences prefs) {
		// Stays null when the request fails or the answer has no subscriber line; the account is
		// saved either way.
		String subscriberId = null;
		try {
			subscriberId = value(get(address("/account?user=" + encode(user) + "&password=" + encode(password))),
					"subscriber");
		} catch (IOException e) {
			System.out.println("AccountVerifier subscriber request failed: " + e);
		}
		AccountDatabase database = new AccountDatabase(prefs.context);
		database.open();
		// Uses the domain from the last successful verify, or "" before any.
		int id = database.saveAccount(user, password, domain == null ? "" : domain, subscriberId);
		database.close();
		prefs.putInt("AccountID", id);
		prefs.putString("AccountUserName", user);
		prefs.putString("sipusername", user);
		System.out.println("AccountVerifier saved account " + id + " for " + user);
	}

	/**
	 * Asks the balance address for the user's balance. Returns the server's answer text (a number,
	 * or its error text), "" when there is no answer; the result is also kept in lastBalance.
	 */
	public static String fetchBalance(String url, String user, String password) {
		String balance = "";
		if (url != null) {
			try {
				// Joined with "?" or "&" depending on whether a query is already present: ".../b"
				// becomes ".../b?user=...", and ".../b?x=1" becomes ".../b?x=1&user=...".
				balance = get(url + (url.indexOf('?') < 0 ? "?" : "&") + "user=" + encode(user) + "&password="
						+ encode(password));
			} catch (IOException e) {
				System.out.println("AccountVerifier balance request failed: " + e);
			}
		}
		// Overwritten even with "", so a failed request clears the previous balance.
		lastBalance = balance;
		System.out.println("AccountVerifier balance: " + balance);
		return balance;
	}

	/** The server's address joined with a path (a full URL is kept as it is). */
	static String address(String path) throws IOException {
		return new URL(new URL(server), path).toString();
	}

	/** The answer's text, also for an error status; "" when it has none. */
	static String get(String address) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		connection.setConnectTimeout(TIMEOUT_MS);
		connection.setReadTimeout(TIMEOUT_MS);
		try {
			int code = connection.getResponseCode();
			// Codes of 400 and above are read from the error stream, which can be null.
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			if (in == null) {
				return "";
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			// The loop stops when read returns -1 at the end of the stream.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			// trim drops a trailing newline, so "5\n" still matches "5".
			return out.toString("UTF-8").trim();
		} finally {
			connection.disconnect();
		}
	}

	/** The value of the "key=value" line with that key, or null. */
	static String value(String answer, String key) {
		// trim also strips a "\r" left by "\r\n" line ends. The first matching line wins.
		for (String line : answer.split("\n")) {
			int equals = line.indexOf('=');
			// A line that starts with "=" has no key and is skipped.
			if (equals > 0 && line.substring(0, equals).trim().equals(key)) {
				// The value keeps any later "=": the line "balanceUrl=/b?x=1" gives "/b?x=1".
				return line.substring(equals + 1).trim();
			}
		}
		return null;
	}

	static String encode(String text) throws UnsupportedEncodingException {
		// null becomes an empty parameter value.
		return text == null ? "" : URLEncoder.encode(text, "UTF-8");
	}
}
