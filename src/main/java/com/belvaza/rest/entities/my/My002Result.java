/*
 * Holds the parsed reply: like count, score and share count, plus whether today is already signed.
 */
package com.belvaza.rest.entities.my;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class My002Result implements Serializable {

	/**
	 * The counts are typed String, so callers must parse them before any arithmetic, and a missing
	 * key leaves the field null.
	 */
	private String likeCount;
	private String score;
	private String shareCount;
	/**
	 * This is a primitive boolean, so a reply without the key reads as false.
	 */
	private boolean signedToday;

	public String getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getShareCount() {
		return shareCount;
	}

	public void setShareCount(String shareCount) {
		this.shareCount = shareCount;
	}

	public boolean isSignedToday() {
		return signedToday;
	}

	public void setSignedToday(boolean signedToday) {
		this.signedToday = signedToday;
	}

}
