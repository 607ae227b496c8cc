/*
 * Holds one user's follower, following and circle counts, plus whether the logged-in user follows
 * them; AttentionResponseData fills it from JSON by matching field names.
 */
package com.belvaza.follow.model;

import java.io.Serializable;

/**
 * A user's follow figures, and whether the logged-in user follows them.
 */
public class AttentionResult implements Serializable {

	private long fansCount;
	private long concernCount;
	private long circleCount;
	/**
	 * True when the logged-in user already follows this user.
	 */
	private boolean concern;

	public long getFansCount() {
		return fansCount;
	}

	public void setFansCount(long fansCount) {
		this.fansCount = fansCount;
	}

	public long getConcernCount() {
		return concernCount;
	}

	public void setConcernCount(long concernCount) {
		this.concernCount = concernCount;
	}

	public long getCircleCount() {
		return circleCount;
	}

	public void setCircleCount(long circleCount) {
		this.circleCount = circleCount;
	}

	public boolean isConcern() {
		return concern;
	}

	public void setConcern(boolean concern) {
		this.concern = concern;
	}
}
