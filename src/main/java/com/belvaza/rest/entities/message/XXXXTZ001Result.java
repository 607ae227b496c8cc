/*
 * Holds a page of school notice rows together with the pageSize the reply reports. pageSize is 0
 * and rows is null when their keys are missing.
 */
package com.belvaza.rest.entities.message;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class XXXXTZ001Result implements Serializable {

	private int pageSize;
	private List<SchoolNoticeInfoResult> rows;

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public List<SchoolNoticeInfoResult> getRows() {
		return rows;
	}

	public void setRows(List<SchoolNoticeInfoResult> rows) {
		this.rows = rows;
	}

}
