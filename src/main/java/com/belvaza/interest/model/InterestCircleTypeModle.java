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

		private List<CircleTypeinfo> rows;

		public List<CircleTypeinfo> getRows() {
			return rows;
		}

		public void setRows(List<CircleTypeinfo> rows) {
			this.rows = rows;
		}

		/**
		 * 兴趣圈分类：id 与名称（分类标签页的标题）。
		 */
		public static class CircleTypeinfo implements Serializable {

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

	}
}
