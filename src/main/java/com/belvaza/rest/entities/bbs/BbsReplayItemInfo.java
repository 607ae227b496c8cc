/*
 * One reply row of BbsReplayListResult. It carries the author's details flat beside the text, a
 * floor number, the like state, and the replies to it nested in replySub.
 */
package com.belvaza.rest.entities.bbs;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class BbsReplayItemInfo implements Serializable {

	private String content;
	/**
	 * A Boolean wrapper, so a reply without this key leaves null, unlike the primitive field of
	 * the same name in BbsInfoResult; unboxing it without a check throws NullPointerException.
	 */
	private Boolean customAvatar;
	private int floor;
	private String icon;
	private long id;
	/**
	 * isLike and likeCount are stored separately; setting one does not update the other.
	 */
	private boolean isLike;
	private int likeCount;
	private String name;
	private String photos;
	private String photosPath;
	/**
	 * Null when the reply has no nested block; otherwise its totalCount and rows are set
	 * independently of each other.
	 */
	private BbsreplaySub replySub;
	private String schoolName;
	private String sex;
	private String time;
	private long userId;
	/**
	 * A Boolean, like vip in BbsAuthorInfo and BbsInfoResult, whereas BbsUserInfoResult keeps vip
	 * as a primitive boolean.
	 */
	private Boolean vip;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Boolean getCustomAvatar() {
		return customAvatar;
	}

	public void setCustomAvatar(Boolean customAvatar) {
		this.customAvatar = customAvatar;
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public boolean isIsLike() {
		return isLike;
	}

	public void setIsLike(boolean isLike) {
		this.isLike = isLike;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhotos() {
		return photos;
	}

	public void setPhotos(String photos) {
		this.photos = photos;
	}

	public String getPhotosPath() {
		return photosPath;
	}

	public void setPhotosPath(String photosPath) {
		this.photosPath = photosPath;
	}

	public BbsreplaySub getReplySub() {
		return replySub;
	}

	public void setReplySub(BbsreplaySub replySub) {
		this.replySub = replySub;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public Boolean getVip() {
		return vip;
	}

	public void setVip(Boolean vip) {
		this.vip = vip;
	}

}
