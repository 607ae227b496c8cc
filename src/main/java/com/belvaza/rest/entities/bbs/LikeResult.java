/*
 * Like state of one post, as nested in BbsInfoResult.likeList: the isLike flag, the LikeListItem
 * rows, and totalCount, which is stored on its own and not derived from rows.
 */
package com.belvaza.rest.entities.bbs;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class LikeResult implements Serializable {

	private boolean isLike;
	private List<LikeListItem> rows;
	private int totalCount;

	public boolean getIsLike() {
		return isLike;
	}

	public void setIsLike(boolean isLike) {
		this.isLike = isLike;
	}

	public List<LikeListItem> getRows() {
		return rows;
	}

	public void setRows(List<LikeListItem> rows) {
		this.rows = rows;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
