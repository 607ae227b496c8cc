/*
 * One page of the feed: the reply's pageSize value and its posts as BbsInfoResult rows. rows stays
 * null, not empty, when the reply has no rows key.
 */
package com.belvaza.rest.entities.bbs;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class BbsIndexListResult implements Serializable {

	private int pageSize;
	private List<BbsInfoResult> rows;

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

}
