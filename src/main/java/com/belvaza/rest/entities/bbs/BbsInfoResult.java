/*
 * One post, the row type of BbsIndexListResult, mapped by fastjson from a flat JSON object. The
 * author's details sit beside the post's own fields rather than in a BbsAuthorInfo, while likes
 * arrive nested as a LikeResult and topics as a list. Primitive fields read 0 or false when their
 * key is missing; vip alone is a Boolean that can stay null.
 */
package com.belvaza.rest.entities.bbs;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class BbsInfoResult implements Serializable {

	/**
	 * A string form of the topics, kept apart from the topic list below; the class never derives
	 * one from the other.
	 */
	private String topicString;

	public String getTopicString() {
		return topicString;
	}

	public void setTopicString(String topicString) {
		this.topicString = topicString;
	}

	/**
	 * One int for each feed kind that BbsIndexListReqData can ask for (all, hot, school). They are
	 * ints rather than booleans, so any value the reply sends is kept.
	 */
	private int allTop;
	/**
	 * Three fields describe background publishing: whether the post used it, whether it failed,
	 * and the failure text. Nothing here keeps them consistent with each other.
	 */
	private boolean asyncPublishBbs;
	private String asyncPublishFailesMsg;
	private long circleId;
	private String circleName;
	private String content;
	/**
	 * A primitive boolean here, while BbsReplayItemInfo keeps customAvatar as a Boolean; a missing
	 * key reads false here but null there.
	 */
	private boolean customAvatar;
	private int hotTop;
	private String icon;
	private long id;
	/**
	 * Declared as ArrayList rather than List, so the mapper builds that concrete class. The
	 * photos, photosPath, photosSize and thumbnails strings beside it are stored unsplit.
	 */
	private ArrayList<String> imagePath;
	private boolean isAdmin;
	private boolean isAsyncPublishFailed;
	private boolean isShieldWhite;
	/**
	 * The nested like state. It is null when the reply has no likeList key, so callers must check
	 * it before reading its rows or count.
	 */
	private LikeResult likeList;
	private String name;
	private String photos;
	private String photosPath;
	private String photosSize;
	private long reply;
	private String schoolName;
	private int schoolTop;
	private int seeScope;
	private String sex;
	private String thumbnails;
	private String time;
	/**
	 * BbsTopicInfo declares no fields, so each entry arrives as an empty object and only the size
	 * of the list carries over.
	 */
	private List<BbsTopicInfo> topic;
	/**
	 * An int here, whereas the feed request sends its type as a string.
	 */
	private int type;
	private String updateTime;
	private long userId;
	private Boolean vip;

	public int getAllTop() {
		return allTop;
	}

	public void setAllTop(int allTop) {
		this.allTop = allTop;
	}

	public boolean isAsyncPublishBbs() {
		return asyncPublishBbs;
	}

	public void setIsAsyncPublishBbs(boolean asyncPublishBbs) {
		this.asyncPublishBbs = asyncPublishBbs;
	}

	public String getAsyncPublishFailesMsg() {
		return asyncPublishFailesMsg;
	}

	public void setAsyncPublishFailesMsg(String asyncPublishFailesMsg) {
		this.asyncPublishFailesMsg = asyncPublishFailesMsg;
	}

	public long getCircleId() {
		return circleId;
	}

	public void setCircleId(long circleId) {
		this.circleId = circleId;
	}

	public String getCircleName() {
		return circleName;
	}

	public void setCircleName(String circleName) {
		this.circleName = circleName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean getCustomAvatar() {
		return customAvatar;
	}

	public void setCustomAvatar(boolean customAvatar) {
		this.customAvatar = customAvatar;
	}

	public int getHotTop() {
		return hotTop;
	}

	public void setHotTop(int hotTop) {
		this.hotTop = hotTop;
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

	public ArrayList<String> getImagePath() {
		return imagePath;
	}

	public void setImagePath(ArrayList<String> imagePath) {
		this.imagePath = imagePath;
	}

	public boolean isIsAdmin() {
		return isAdmin;
	}

	public void setIsAdmin(boolean isAdmin) {
		this.isAdmin = isAdmin;
	}

	public boolean isIsAsyncPublishFailed() {
		return isAsyncPublishFailed;
	}

	public void setIsAsyncPublishFailed(boolean isAsyncPublishFailed) {
		this.isAsyncPublishFailed = isAsyncPublishFailed;
	}

	public boolean getIsShieldWhite() {
		return isShieldWhite;
	}

	public void setIsShieldWhite(boolean isShieldWhite) {
		this.isShieldWhite = isShieldWhite;
	}

	public LikeResult getLikeList() {
		return likeList;
	}

	public void setLikeList(LikeResult likeList) {
		this.likeList = likeList;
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

	public String getPhotosSize() {
		return photosSize;
	}

	public void setPhotosSize(String photosSize) {
		this.photosSize = photosSize;
	}

	public long getReply() {
		return reply;
	}

	public void setReply(long reply) {
		this.reply = reply;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public int getSchoolTop() {
		return schoolTop;
	}

	public void setSchoolTop(int schoolTop) {
		this.schoolTop = schoolTop;
	}

	public int getSeeScope() {
		return seeScope;
	}

	public void setSeeScope(int seeScope) {
		this.seeScope = seeScope;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getThumbnails() {
		return thumbnails;
	}

	public void setThumbnails(String thumbnails) {
		this.thumbnails = thumbnails;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public List<BbsTopicInfo> getTopic() {
		return topic;
	}

	public void setTopic(List<BbsTopicInfo> topic) {
		this.topic = topic;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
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
