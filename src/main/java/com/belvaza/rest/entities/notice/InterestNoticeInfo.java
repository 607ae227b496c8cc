/*
 * Holds one notice entry tied to a circle. It keeps the circle's id and name, a message, a list of
 * head image strings, and the sender's userId and display data.
 */
package com.belvaza.rest.entities.notice;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class InterestNoticeInfo implements Serializable {

	/**
	 * circleId and userId are primitive longs, so absent keys read as 0.
	 */
	private long circleId;
	private String circleName;
	/**
	 * customAvatar and vip are Boolean wrappers, so they are null when the reply omits them, and
	 * unboxing them would throw.
	 */
	private Boolean customAvatar;
	/**
	 * This stays null, not empty, when the reply has no headImageList key, so callers must check
	 * before iterating.
	 */
	private List<String> headImageList;
	private String icon;
	private String message;
	private String name;
	private String schoolName;
	private String sex;
	private long userId;
	private Boolean vip;

	public long getCircleId() {
		return circleId;
	}

	public void setCircleId(long circleId) {
		this.circleId = circleId;
	}

	public String getCircleName() {
		return circleName;
	}

	public void setCircleName(String circleName) {
		this.circleName = circleName;
	}

	public Boolean getCustomAvatar() {
		return customAvatar;
	}

	public void setCustomAvatar(Boolean customAvatar) {
		this.customAvatar = customAvatar;
	}

	public List<String> getHeadImageList() {
		return headImageList;
	}

	public void setHeadImageList(List<String> headImageList) {
		this.headImageList = headImageList;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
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
