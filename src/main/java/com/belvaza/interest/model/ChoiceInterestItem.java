/*
 * A circle in the category list, with the first few members attached. InterestPopulationLoader
 * parses the reply array into this type.
 */
package com.belvaza.interest.model;

import java.util.List;

/**
 * 兴趣圈页按分类推荐的兴趣圈（INTEREST_CIRCLE_LIST 的一项），带前几位成员。
 */
public class ChoiceInterestItem extends InterestCircleListInfo.InterestCircleModle {

	/**
	 * Members delivered with the circle; null when the reply omits them.
	 */
	private List<InterestCircleUser> users;

	public List<InterestCircleUser> getUsers() {
		return users;
	}

	public void setUsers(List<InterestCircleUser> users) {
		this.users = users;
	}

}
