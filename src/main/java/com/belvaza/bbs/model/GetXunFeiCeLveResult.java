/*
 * Holds the single string field of the GET_XUN_FEI_CE_LVE reply, left unparsed here.
 */
package com.belvaza.bbs.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class GetXunFeiCeLveResult implements Serializable {

	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
