package com.belvaza.interest.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class InterestCircleTypeModle implements Serializable {

	private DataEntity data;

	public DataEntity getData() {
		return data;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}


	public static class DataEntity implements Serializable {

		private String rows;

		public String getRows() {
			return rows;
		}

		public void setRows(String rows) {
			this.rows = rows;
		}

	}
}
