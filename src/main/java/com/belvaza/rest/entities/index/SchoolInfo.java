package com.belvaza.rest.entities.index;

import java.io.Serializable;

/**
 * The user's school as the home page reply carries it; cached as JSON.
 */
public class SchoolInfo implements Serializable {

	private String name;
	private String icon;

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
}
