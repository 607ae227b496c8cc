/*
 * Holds one row of the app notice list as fastjson fills it. It has only fields and plain
 * accessors, with no logic.
 */
package com.belvaza.rest.entities.message;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class AppNoticeItem implements Serializable {

	private String appName;
	private String content;
	/**
	 * A raw int that this class does not interpret; it is 0 when the key is missing.
	 */
	private int flag;
	private String icon;
	/**
	 * A primitive long, so it reads 0 rather than null when the key is absent.
	 */
	private long id;
	private String schema;
	/**
	 * A long whose unit is not fixed here; a missing key leaves it at 0.
	 */
	private long sendTime;
	private String url;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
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

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public long getSendTime() {
		return sendTime;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
