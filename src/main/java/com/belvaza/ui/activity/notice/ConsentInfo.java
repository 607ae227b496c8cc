/*
 * Holds one consent request: its sender and sender name, title, time, reason and a numeric status
 * code. It prints itself as JSON through fastjson. The three string constants are display labels
 * for the status stages, and nothing here maps statusCode to them.
 */
package com.belvaza.ui.activity.notice;

import com.alibaba.fastjson.JSONObject;

public class ConsentInfo {
	private String senderName;
	private String sender;
	private String title;
	private String time;
	private String reason;
	private int statusCode;

	public String getReason() {
		return reason;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getSender() {
		return sender;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		// fastjson serializes through the getters, so all six fields appear in the output.
		return JSONObject.toJSONString(this);
	}

	/**
	 * Labels for the three stages: waiting for me to agree, waiting for the other side to agree,
	 * and agreed.
	 */
	public static final String STATUS_FIRST = "等待我同意";
	public static final String STATUS_SECOND = "等待对方同意";
	public static final String STATUS_THIRD = "已同意";
}
