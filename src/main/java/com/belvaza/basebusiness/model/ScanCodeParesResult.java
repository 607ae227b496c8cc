/*
 * Serializable result holding toUrl and an int type; type is primitive, so it reads 0 when the
 * JSON lacks it.
 */
package com.belvaza.basebusiness.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class ScanCodeParesResult implements Serializable {

	private String toUrl;
	private int type;

	public String getToUrl() {
		return toUrl;
	}

	public void setToUrl(String toUrl) {
		this.toUrl = toUrl;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
