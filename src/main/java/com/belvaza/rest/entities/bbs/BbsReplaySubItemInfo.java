/*
 * One nested reply inside BbsreplaySub.rows: who wrote it, what it says and when, and whom it
 * answers, through toName and toUserId.
 */
package com.belvaza.rest.entities.bbs;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class BbsReplaySubItemInfo implements Serializable {

	private long id;
	private String content;
	private String name;
	private String time;
	private String toName;
	/**
	 * A primitive long, so a missing addressee reads 0, while userId below is a Long that stays
	 * null.
	 */
	private long toUserId;
	private Long userId;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Kept as the reply's raw string; nothing here parses it.
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getToName() {
		return toName;
	}

	public void setToName(String toName) {
		this.toName = toName;
	}

	public long getToUserId() {
		return toUserId;
	}

	public void setToUserId(long toUserId) {
		this.toUserId = toUserId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
