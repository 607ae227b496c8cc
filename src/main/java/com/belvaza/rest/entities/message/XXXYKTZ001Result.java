/*
 * Holds the EcardNoticeInfoResult rows of a reply; the list is null if the reply carries no rows
 * key.
 */
package com.belvaza.rest.entities.message;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class XXXYKTZ001Result implements Serializable {

	private List<EcardNoticeInfoResult> rows;

	public List<EcardNoticeInfoResult> getRows() {
		return rows;
	}

	public void setRows(List<EcardNoticeInfoResult> rows) {
		this.rows = rows;
	}

}
