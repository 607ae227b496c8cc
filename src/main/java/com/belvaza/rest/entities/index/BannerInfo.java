/*
 * Bean for one banner entry: a picture and url, an id, an index, and start and end stamps.
 */
package com.belvaza.rest.entities.index;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class BannerInfo implements Serializable {

	/**
	 * Every field, stamps and index included, is a String, so sorting or time checks need parsing
	 * first; compared as text, "10" comes before "9".
	 */
	private String endStamp;
	private String id;
	private String index;
	private String picture;
	private String startStamp;
	private String url;

	public String getEndStamp() {
		return endStamp;
	}

	public void setEndStamp(String endStamp) {
		this.endStamp = endStamp;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getStartStamp() {
		return startStamp;
	}

	public void setStartStamp(String startStamp) {
		this.startStamp = startStamp;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
