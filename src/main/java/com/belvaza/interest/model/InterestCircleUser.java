/*
 * One member of a circle as shown in a list: user id, name, icon, school name and a message.
 * ChoiceInterestItem carries a list of these.
 */
package com.belvaza.interest.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class InterestCircleUser implements Serializable {

	/**
	 * The member's user id; there is no separate record id here, unlike InterestCircleBanned.
	 */
	private long userId;
	private String name;
	private String icon;
	private String schoolName;
	/**
	 * A free text field passed through from the reply without processing.
	 */
	private String message;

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

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
