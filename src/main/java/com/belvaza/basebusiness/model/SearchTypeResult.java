package com.belvaza.basebusiness.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a search by type; the row type depends on the type searched.
 */
public class SearchTypeResult<T> implements Serializable {

	private List<T> rows;

	public List<T> getRows() {
		return rows;
	}

	public void setRows(List<T> rows) {
		this.rows = rows;
	}
}
