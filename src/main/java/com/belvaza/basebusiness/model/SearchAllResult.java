/*
 * fastjson fills this from the business text of SearchAllResponse, one list per kind of result,
 * each item a small Serializable model with just the fields a result row needs.
 */
package com.belvaza.basebusiness.model;

import com.belvaza.rest.entities.bbs.BbsInfoResult;

import java.io.Serializable;
import java.util.List;

/**
 * SEARCH_ALL: the first users, topics, schools and interest circles found and a page of posts.
 */
public class SearchAllResult implements Serializable {

	/**
	 * Each list stays null when its key is absent from the reply, so readers check before
	 * iterating.
	 */
	private List<SearchAllUserModel> users;
	private List<SearchAllTopicModel> topics;
	private List<SearchAllSchoolModel> schools;
	private List<SearchAllInterestModel> circles;
	/**
	 * Posts use the shared BbsInfoResult type instead of a model nested here.
	 */
	private List<BbsInfoResult> shares;

	public List<SearchAllUserModel> getUsers() {
		return users;
	}

	public void setUsers(List<SearchAllUserModel> users) {
		this.users = users;
	}

	public List<SearchAllTopicModel> getTopics() {
		return topics;
	}

	public void setTopics(List<SearchAllTopicModel> topics) {
		this.topics = topics;
	}

	public List<SearchAllSchoolModel> getSchools() {
		return schools;
	}

	public void setSchools(List<SearchAllSchoolModel> schools) {
		this.schools = schools;
	}

	public List<SearchAllInterestModel> getCircles() {
		return circles;
	}

	public void setCircles(List<SearchAllInterestModel> circles) {
		this.circles = circles;
	}

	public List<BbsInfoResult> getShares() {
		return shares;
	}

	public void setShares(List<BbsInfoResult> shares) {
		this.shares = shares;
	}

	/**
	 * A school is identified by customerId and shown by customerName.
	 */
	public static class SearchAllSchoolModel implements Serializable {

		private long customerId;
		private String customerName;

		public long getCustomerId() {
			return customerId;
		}

		public void setCustomerId(long customerId) {
			this.customerId = customerId;
		}

		public String getCustomerName() {
			return customerName;
		}

		public void setCustomerName(String customerName) {
			this.customerName = customerName;
		}

	}

	public static class SearchAllUserModel implements Serializable {

		/**
		 * The getter isIsconcern and the setter setIsconcern both map to the property isconcern,
		 * which matches this field.
		 */
		private boolean isconcern;
		private String name;
		/**
		 * Primitive long, so a missing userId reads as 0.
		 */
		private long userId;

		public boolean isIsconcern() {
			return isconcern;
		}

		public void setIsconcern(boolean isconcern) {
			this.isconcern = isconcern;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public long getUserId() {
			return userId;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}

	}

	public static class SearchAllInterestModel implements Serializable {

		private long id;
		private String name;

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

	}

	public static class SearchAllTopicModel implements Serializable {

		/**
		 * Topic ids are Strings, while user, school and circle ids are long.
		 */
		private String id;
		private String title;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}
}
