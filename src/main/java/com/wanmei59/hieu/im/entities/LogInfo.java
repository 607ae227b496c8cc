/*
 * Serializable holder of the single user ID common to behaviour log records, with a getter and a
 * setter.
 */
package com.wanmei59.hieu.im.entities;

import java.io.Serializable;

/**
 * 行为日志的公共部分：记录日志的用户
 */
public class LogInfo implements Serializable {

	private String userID;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
}
