package com.belvaza.rest.entities.message;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class XXXXTZ001Result implements Serializable {

	private String pageSize;
	private List<SchoolNoticeInfoResult> rows;

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public List<SchoolNoticeInfoResult> getRows() {
		return rows;
	}

	public void setRows(List<SchoolNoticeInfoResult> rows) {
		this.rows = rows;
	}

}
