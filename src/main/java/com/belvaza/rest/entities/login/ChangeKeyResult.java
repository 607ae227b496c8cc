/*
 * Holds the result of the key exchange: the key and session strings the server returns, stored as
 * given with no checks.
 */
package com.belvaza.rest.entities.login;

/**
 * 交换公钥结果：服务器下发的通信密钥和会话编号
 */
public class ChangeKeyResult {

	private String key; // 通信密钥
	private String session; // 会话编号

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

}
