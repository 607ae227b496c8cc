/*
 * Holds one shared post parsed from a notice reply: its id, text content and photos. photos is a
 * single String, not a list, and is null when absent.
 */
package com.belvaza.rest.entities.notice;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class BbsShareInfo implements Serializable {

	private String content;
	private long id;
	private String photos;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getPhotos() {
		return photos;
	}

	public void setPhotos(String photos) {
		this.photos = photos;
	}

}
