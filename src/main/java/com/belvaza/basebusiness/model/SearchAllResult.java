package com.belvaza.basebusiness.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class SearchAllResult implements Serializable {



	public static class SearchAllSchoolModel implements Serializable {

		private String customerId;
		private String customerName;

		public String getCustomerId() {
			return customerId;
		}

		public void setCustomerId(String customerId) {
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

		private boolean isconcern;
		private String name;
		private String userId;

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

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

	}

	public static class SearchAllInterestModel implements Serializable {

		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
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

		private String title;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}
}
