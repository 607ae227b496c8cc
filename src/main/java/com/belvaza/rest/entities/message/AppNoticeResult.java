/*
 * Holds the app notice rows of a reply; rows stays null if the reply has no rows key.
 */
package com.belvaza.rest.entities.message;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class AppNoticeResult implements Serializable {

	private List<AppNoticeItem> rows;

	public List<AppNoticeItem> getRows() {
		return rows;
	}

	public void setRows(List<AppNoticeItem> rows) {
		this.rows = rows;
	}

}
