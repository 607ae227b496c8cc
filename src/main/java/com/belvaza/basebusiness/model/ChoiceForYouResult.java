/*
 * Serializable result of a paged list: a pageSize and the rows, each row carrying only a
 * recommendId.
 */
package com.belvaza.basebusiness.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class ChoiceForYouResult implements Serializable {

	private int pageSize;
	/**
	 * Null until set, so readers check before iterating.
	 */
	private List<ChoiceForYouItemModel> rows;

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public List<ChoiceForYouItemModel> getRows() {
		return rows;
	}

	public void setRows(List<ChoiceForYouItemModel> rows) {
		this.rows = rows;
	}


	public static class ChoiceForYouItemModel implements Serializable {

		/**
		 * A primitive long, so a missing value reads as 0.
		 */
		private long recommendId;

		public long getRecommendId() {
			return recommendId;
		}

		public void setRecommendId(long recommendId) {
			this.recommendId = recommendId;
		}

	}
}
