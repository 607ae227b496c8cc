/*
 * Bean holding one topic's details: a string id, title, description and image, the long counters
 * heat and shareNum, a long createStamp, a concern flag, and a user's id, nickname and photo.
 * Every field has a getter and setter, so a JSON mapper can fill it by property name.
 */
package com.belvaza.rest.entities.bbs;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class TopicDetailResult implements Serializable {

	private boolean concern;
	private long createStamp;
	private String description;
	private long heat;
	/**
	 * The topic id is a String while userId is a long, so the two can't be compared without
	 * conversion.
	 */
	private String id;
	private long shareNum;
	private String title;
	private String topicImage;
	private long userId;
	private String userNickname;
	private String userPhoto;

	/**
	 * Both isconcern and setConcern map to the bean property concern, since the part after is or
	 * set is decapitalized.
	 */
	public boolean isconcern() {
		return concern;
	}

	public void setConcern(boolean concern) {
		this.concern = concern;
	}

	public long getCreateStamp() {
		return createStamp;
	}

	public void setCreateStamp(long createStamp) {
		this.createStamp = createStamp;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getHeat() {
		return heat;
	}

	public void setHeat(long heat) {
		this.heat = heat;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getShareNum() {
		return shareNum;
	}

	public void setShareNum(long shareNum) {
		this.shareNum = shareNum;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTopicImage() {
		return topicImage;
	}

	public void setTopicImage(String topicImage) {
		this.topicImage = topicImage;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

}
