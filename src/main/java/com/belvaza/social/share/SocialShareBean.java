/*
 * Holds the content of one share: a title, body text, a link, and an image. The image is kept as a
 * plain Object so any of the kinds the class comment lists will fit. Every field is set by the
 * constructor and can be changed later through its setter.
 */
package com.belvaza.social.share;

import java.io.Serializable;

/**
 * @description 分享内容: 标题、内容、图片(资源id、图片地址或Bitmap)和链接
 */
public class SocialShareBean implements Serializable {

	private String title;
	private String content;
	/**
	 * Nothing here checks which kind of image this is, so whoever reads it has to test its type.
	 */
	private Object image;
	private String url;

	public SocialShareBean(String title, String content, Object image, String url) {
		this.title = title;
		this.content = content;
		this.image = image;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Object getImage() {
		return image;
	}

	public void setImage(Object image) {
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
