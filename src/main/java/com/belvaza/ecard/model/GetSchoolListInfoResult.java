/*
 * Wraps one SchoolListData, which groups a list of added SchoolInfo entries, a list of updated
 * ones and a maxTime string, all plain bean properties.
 */
package com.belvaza.ecard.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class GetSchoolListInfoResult implements Serializable {

	/**
	 * Null until setData is called, and the lists inside stay null until their setters run.
	 */
	private SchoolListData data;

	public SchoolListData getData() {
		return data;
	}

	public void setData(SchoolListData data) {
		this.data = data;
	}


	public static class SchoolListData implements Serializable {

		private List<SchoolInfo> add;
		private String maxTime;
		private List<SchoolInfo> update;

		public List<SchoolInfo> getAdd() {
			return add;
		}

		public void setAdd(List<SchoolInfo> add) {
			this.add = add;
		}

		public String getMaxTime() {
			return maxTime;
		}

		public void setMaxTime(String maxTime) {
			this.maxTime = maxTime;
		}

		public List<SchoolInfo> getUpdate() {
			return update;
		}

		public void setUpdate(List<SchoolInfo> update) {
			this.update = update;
		}

	}
}
