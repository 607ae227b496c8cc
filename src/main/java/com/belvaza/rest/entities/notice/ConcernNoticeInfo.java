/*
 * Holds the user details attached to a follow notification, which BbsNoticeInfo keeps in its
 * concern slot, with a plain getter and setter for each field.
 */
package com.belvaza.rest.entities.notice;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the shape of the class,
 * and changing the fields makes older serialized copies unreadable.
 */
public class ConcernNoticeInfo implements Serializable {

	/**
	 * 关注状态
	 */
	private int concern;
	/**
	 * 是否是自定义头像
	 */
	private Boolean customAvatar;

	/**
	 * 头像地址
	 */
	private String icon;

	/**
	 * 是否是VIP
	 */
	private Boolean vip;

	/**
	 * 消息
	 */
	private String message;

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 学校
	 */
	private String schoolName;

	/**
	 * 性别
	 */
	private String sex;

	/**
	 * 用户ID
	 */
	private long userId;

	/**
	 * concern and userId are primitives and read 0 when the JSON omits them, while customAvatar
	 * and vip are Boolean and read null.
	 */
	public int getConcern() {
		return concern;
	}

	public Boolean getCustomAvatar() {
		return customAvatar;
	}

	public String getIcon() {
		return icon;
	}

	public String getMessage() {
		return message;
	}

	public String getName() {
		return name;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getSex() {
		return sex;
	}

	public long getUserId() {
		return userId;
	}

	public Boolean getVip() {
		return vip;
	}

	public void setConcern(int concern) {
		this.concern = concern;
	}

	public void setCustomAvatar(Boolean customAvatar) {
		this.customAvatar = customAvatar;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setVip(Boolean vip) {
		this.vip = vip;
	}

}
