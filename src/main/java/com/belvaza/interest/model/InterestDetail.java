/*
 * Full details of one circle, as parsed by InterestDetailResponseData: apply state, cover and head
 * images, id, introduction, name, flags, counts, titles and the user's role. Setting a single
 * cover or head image also resets the matching list to one element. Setting a list leaves the
 * single field unchanged, so the two can disagree.
 */
package com.belvaza.interest.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class InterestDetail implements Serializable {

	/**
	 * An int state passed through without interpretation here.
	 */
	private int applyState;
	private String coverImage;
	private List<String> coverImageList;
	private String headImage;
	private List<String> headImageList;
	private long id;
	private String introduce;
	private String name;
	private boolean open;
	/**
	 * A long here, while the list-item model keeps its count as text.
	 */
	private long shareCount;
	private String shareTitle;
	private String shareUrl;
	/**
	 * The same flag that InterestJoiner.join takes to choose between applying and joining
	 * directly.
	 */
	private boolean userApply;
	/**
	 * An int here, while InterestInfo uses a long for the same count.
	 */
	private int userCount;
	private String userTitle;
	private int userType;

	public int getApplyState() {
		return applyState;
	}

	public void setApplyState(int applyState) {
		this.applyState = applyState;
	}

	public String getCoverImage() {
		return coverImage;
	}

	public void setCoverImage(String coverImage) {
		// Example: setCoverImage("a") followed by setCoverImageList([b, c]) leaves the list as [b,
		// c] and coverImage as "a"; in the reverse order the list ends as [a]. A null image yields
		// the one-element list [null], not an empty list.
		this.coverImage = coverImage;
		// the image shown is the first of the list
		this.coverImageList = new ArrayList<String>(java.util.Collections.singletonList(coverImage));
	}

	public List<String> getCoverImageList() {
		return coverImageList;
	}

	/**
	 * Replaces the list without touching coverImage.
	 */
	public void setCoverImageList(List<String> coverImageList) {
		this.coverImageList = coverImageList;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		// Resets headImageList in the same way as setCoverImage; a later setHeadImageList
		// overrides the reset.
		this.headImage = headImage;
		// the image shown is the first of the list
		this.headImageList = new ArrayList<String>(java.util.Collections.singletonList(headImage));
	}

	public List<String> getHeadImageList() {
		return headImageList;
	}

	/**
	 * Replaces the list without touching headImage.
	 */
	public void setHeadImageList(List<String> headImageList) {
		this.headImageList = headImageList;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public long getShareCount() {
		return shareCount;
	}

	public void setShareCount(long shareCount) {
		this.shareCount = shareCount;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public boolean isUserApply() {
		return userApply;
	}

	public void setUserApply(boolean userApply) {
		this.userApply = userApply;
	}

	public int getUserCount() {
		return userCount;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}

	public String getUserTitle() {
		return userTitle;
	}

	public void setUserTitle(String userTitle) {
		this.userTitle = userTitle;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

}
