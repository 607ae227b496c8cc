/*
 * Holds one page of notices. pageSize is an Integer and stays null when absent. rows is a list of
 * BbsNoticeInfo, which is null rather than empty when the reply has no rows key.
 */
package com.belvaza.rest.entities.notice;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class BbsNoticeResult implements Serializable {

	private Integer pageSize;
	private List<BbsNoticeInfo> rows;

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public List<BbsNoticeInfo> getRows() {
		return rows;
	}

	public void setRows(List<BbsNoticeInfo> rows) {
		this.rows = rows;
	}

}
