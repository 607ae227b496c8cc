/*
 * Wraps the list of EcardNoticeItem rows; the list is null when the reply lacks a rows key.
 */
package com.belvaza.rest.entities.message;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class EcardNoticeResult implements Serializable {

	private List<EcardNoticeItem> rows;

	public List<EcardNoticeItem> getRows() {
		return rows;
	}

	public void setRows(List<EcardNoticeItem> rows) {
		this.rows = rows;
	}

}
