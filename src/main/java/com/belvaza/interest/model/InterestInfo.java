/*
 * One circle in a user's circle list, as InterestPopulationLoader keeps it in myInterests. It
 * holds the pending-application count, the head images, the id, the name, the counts, the titles
 * and the user's role.
 */
package com.belvaza.interest.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class InterestInfo implements Serializable {

	/**
	 * The number of pending join applications; an int, while the other counts here are longs.
	 */
	private int applyUserCount;
	/**
	 * The list of head images, with no single headImage field kept alongside it, unlike
	 * InterestDetail.
	 */
	private List<String> headImageList;
	private long id;
	private String name;
	private long shareCount;
	private String shareTitle;
	private long userCount;
	private String userTitle;
	/**
	 * An int code passed through from the reply without interpretation here.
	 */
	private int userType;

	public int getApplyUserCount() {
		return applyUserCount;
	}

	public void setApplyUserCount(int applyUserCount) {
		this.applyUserCount = applyUserCount;
	}

	public List<String> getHeadImageList() {
		return headImageList;
	}

	public void setHeadImageList(List<String> headImageList) {
		this.headImageList = headImageList;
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

	public long getShareCount() {
		return shareCount;
	}

	public void setShareCount(long shareCount) {
		this.shareCount = shareCount;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public long getUserCount() {
		return userCount;
	}

	public void setUserCount(long userCount) {
		this.userCount = userCount;
	}

	public String getUserTitle() {
		return userTitle;
	}

	public void setUserTitle(String userTitle) {
		this.userTitle = userTitle;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

}
