/*
 * Holds one reply entry parsed from a notice reply. It keeps the reply text, its id, the replier's
 * userId and display data, and toName as the name shown as the addressee.
 */
package com.belvaza.rest.entities.notice;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class BbsRelyInfo implements Serializable {

	private String content;
	/**
	 * customAvatar and vip are Boolean wrappers and stay null when absent; guard against null
	 * before using them as booleans.
	 */
	private Boolean customAvatar;
	private String icon;
	/**
	 * id and userId are primitive longs, so a missing key reads as 0 and is not distinguishable
	 * from a real 0.
	 */
	private long id;
	private String name;
	private String sex;
	private String toName;
	private long userId;
	private Boolean vip;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Boolean getCustomAvatar() {
		return customAvatar;
	}

	public void setCustomAvatar(Boolean customAvatar) {
		this.customAvatar = customAvatar;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getToName() {
		return toName;
	}

	public void setToName(String toName) {
		this.toName = toName;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public Boolean getVip() {
		return vip;
	}

	public void setVip(Boolean vip) {
		this.vip = vip;
	}

}
