/*
 * Serializable header model with a title, a more flag and goIndex; unset values read as null,
 * false and 0.
 */
package com.belvaza.basebusiness.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class SearchAllHeaderModel implements Serializable {

	private int goIndex;
	private boolean more;
	private String title;

	public int getGoIndex() {
		return goIndex;
	}

	public void setGoIndex(int goIndex) {
		this.goIndex = goIndex;
	}

	public boolean isMore() {
		return more;
	}

	public void setMore(boolean more) {
		this.more = more;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
