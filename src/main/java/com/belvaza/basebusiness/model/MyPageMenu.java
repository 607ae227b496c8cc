/*
 * Serializable menu entry of a page: a name, an icon address and a web address opened on tap, all
 * null until set.
 */
package com.belvaza.basebusiness.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class MyPageMenu implements Serializable {

	/** 菜单名称 */
	private String name;
	/** 图标地址 */
	private String icon;
	/** 点击打开的网页 */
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
