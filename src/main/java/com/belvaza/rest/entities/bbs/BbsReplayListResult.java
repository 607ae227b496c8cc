/*
 * Filled by both reply-list parsers. rows stays null when the reply lacks that key.
 */
package com.belvaza.rest.entities.bbs;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class BbsReplayListResult implements Serializable {

	private List<BbsReplayItemInfo> rows;

	public List<BbsReplayItemInfo> getRows() {
		return rows;
	}

	public void setRows(List<BbsReplayItemInfo> rows) {
		this.rows = rows;
	}

}
