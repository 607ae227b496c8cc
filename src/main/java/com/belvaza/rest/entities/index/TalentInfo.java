package com.belvaza.rest.entities.index;

import java.io.Serializable;

/**
 * One person the home page shows (HomePeopleView): name, picture and the page that opens on a tap.
 */
public class TalentInfo implements Serializable {

	private String name;
	private String icon;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
