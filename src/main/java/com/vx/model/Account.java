package com.vx.model;

/**
 * One SIP account as stored in the account table.
 */
public class Account {
	private final int id;
	private final String username;
	private final String password;
	private final String domain;
	private final String subscriberId;

	public Account(int id, String username, String password, String domain, String subscriberId) {
		this.id = id;
		this.username = username;
		this.password = password;
		this.domain = domain;
		this.subscriberId = subscriberId;
	}

	public int getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getDomain() {
		return domain;
	}

	public String getSubscriberId() {
		return subscriberId;
	}
}
