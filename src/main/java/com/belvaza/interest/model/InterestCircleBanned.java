/*
 * One entry in a circle's gagged-user list. It holds the record id, the user id, the name, the
 * icon and a time kept as text.
 */
package com.belvaza.interest.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class InterestCircleBanned implements Serializable {

	/**
	 * The record's own id, which is separate from userId.
	 */
	private long id;
	private long userId;
	private String name;
	private String icon;
	/**
	 * Kept as the raw string from the reply; it is not parsed into a date here.
	 */
	private String time;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
