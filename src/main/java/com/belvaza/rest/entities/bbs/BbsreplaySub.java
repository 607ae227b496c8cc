/*
 * Nested replies under one BbsReplayItemInfo. rows holds the entries carried, and totalCount is a
 * separate value that the code never ties to rows.size().
 */
package com.belvaza.rest.entities.bbs;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class BbsreplaySub implements Serializable {

	private ArrayList<BbsReplaySubItemInfo> rows;
	private int totalCount;

	public ArrayList<BbsReplaySubItemInfo> getRows() {
		return rows;
	}

	public void setRows(ArrayList<BbsReplaySubItemInfo> rows) {
		this.rows = rows;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
