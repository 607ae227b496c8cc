/*
 * Holds one school notice row as fastjson fills it, with plain accessors and no logic.
 */
package com.belvaza.rest.entities.message;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class SchoolNoticeInfoResult implements Serializable {

	private String content;
	private String icon;
	private long id;
	/**
	 * Kept apart from id. Both are primitive longs and read 0 when absent.
	 */
	private long messId;
	private String name;
	/**
	 * A string here, unlike the long times of the app and card notices. So it is shown as sent,
	 * and this class never formats it.
	 */
	private String time;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getMessId() {
		return messId;
	}

	public void setMessId(long messId) {
		this.messId = messId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
