/*
 * Holds the parsed SCHOOL_DETAILS reply: the school header in customer, one page of posts in rows,
 * and pageSize. GetSchoolDetailsResponseData fills it with fastjson, so each field takes the value
 * of the JSON key with the same name.
 */
package com.belvaza.bbs.model;

import com.belvaza.rest.entities.bbs.BbsInfoResult;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class SchoolDetailsResult implements Serializable {

	/**
	 * Null when the reply has no customer key, since parsing leaves a missing field at its
	 * default.
	 */
	private SchoolInfo customer;
	private int pageSize;
	/**
	 * Null, not empty, when the reply has no rows key, so callers check before iterating.
	 */
	private List<BbsInfoResult> rows;

	public SchoolInfo getCustomer() {
		return customer;
	}

	public void setCustomer(SchoolInfo customer) {
		this.customer = customer;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public List<BbsInfoResult> getRows() {
		return rows;
	}

	public void setRows(List<BbsInfoResult> rows) {
		this.rows = rows;
	}


	/**
	 * The school's header data; each field is filled from the JSON key of the same name.
	 */
	public static class SchoolInfo implements Serializable {

		/**
		 * Read through isconcern, whose lower-case c is unlike the other getters.
		 */
		private boolean concern;
		private long customerId;
		private boolean expressSwitch;
		private String customerName;
		private String logo;
		private String motto;
		/**
		 * Both counts are Strings, so no arithmetic is done on them here.
		 */
		private String shareCount;
		private String visitCount;

		public boolean isExpressSwitch() {
			return expressSwitch;
		}

		public void setExpressSwitch(boolean expressSwitch) {
			this.expressSwitch = expressSwitch;
		}

		public boolean isconcern() {
			return concern;
		}

		public void setConcern(boolean concern) {
			this.concern = concern;
		}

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

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public String getMotto() {
			return motto;
		}

		public void setMotto(String motto) {
			this.motto = motto;
		}

		public String getShareCount() {
			return shareCount;
		}

		public void setShareCount(String shareCount) {
			this.shareCount = shareCount;
		}

		public String getVisitCount() {
			return visitCount;
		}

		public void setVisitCount(String visitCount) {
			this.visitCount = visitCount;
		}

	}
}
