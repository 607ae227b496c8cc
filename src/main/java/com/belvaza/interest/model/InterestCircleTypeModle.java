/*
 * The reply of the category request, as data.rows: a list of categories. Each category adds a long
 * id to InterestType. InterestPopulationLoader keeps the parsed object, and the pager adapter uses
 * each row's id and name.
 */
package com.belvaza.interest.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class InterestCircleTypeModle implements Serializable {

	/**
	 * Null when the reply has no data object, so callers must check it before reading rows.
	 */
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
		 * 兴趣圈分类：id 与名称（分类标签页的标题），图片同兴趣圈页的分类项。
		 */
		public static class CircleTypeinfo extends InterestType {

			/**
			 * The category id that InterestListFragment.newInstance takes and
			 * InterestCircleListReqData sends as typeId.
			 */
			private long id;

			public long getId() {
				return id;
			}

			public void setId(long id) {
				this.id = id;
			}
		}

	}
}
