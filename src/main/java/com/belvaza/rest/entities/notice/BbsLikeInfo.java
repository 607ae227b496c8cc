/*
 * Holds one like entry parsed from a notice reply. It keeps the liker's userId and display data:
 * name, icon, sex, school name, vip and customAvatar.
 */
package com.belvaza.rest.entities.notice;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class BbsLikeInfo implements Serializable {

	/**
	 * customAvatar and vip are Boolean wrappers, so they stay null when the reply omits them;
	 * check for null before unboxing.
	 */
	private Boolean customAvatar;
	private String icon;
	private String name;
	private String schoolName;
	private String sex;
	/**
	 * This is a primitive long, so it reads as 0 when the key is missing.
	 */
	private long userId;
	private Boolean vip;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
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
