/*
 * Holds one row of a fans or follows list; FollowListResponseData fills it from the reply's "rows"
 * array by matching JSON field names.
 */
package com.belvaza.follow.model;

import java.io.Serializable;

/**
 * One user of a fans or follows list.
 */
public class FollowUserInfo implements Serializable {

	private long userId;

	private String nickName;

	private String customPic;

	/**
	 * Kept as the string the server sends, not mapped to a fixed set of values.
	 */
	private String sex;

	private String customName;

	/**
	 * Stays false when the row has no vip field.
	 */
	private boolean vip;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getCustomPic() {
		return customPic;
	}

	public void setCustomPic(String customPic) {
		this.customPic = customPic;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public boolean isVip() {
		return vip;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}
}
