/*
 * Holds one comment entry parsed from a notice reply. It keeps the text, the author's display data
 * (name, icon, sex, vip, customAvatar), the comment id and author userId, and photos and
 * photosPath as plain strings.
 */
package com.belvaza.rest.entities.notice;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class BbsCommentInfo implements Serializable {

	private String content;
	/**
	 * customAvatar and vip are Boolean wrappers, so a reply without these keys leaves them null.
	 * Unboxing them straight into a boolean would then throw a NullPointerException.
	 */
	private Boolean customAvatar;
	private String icon;
	/**
	 * id and userId are primitive longs, so they read as 0 when the key is absent.
	 */
	private long id;
	private String name;
	private String photos;
	private String photosPath;
	private String sex;
	private long userId;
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

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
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
