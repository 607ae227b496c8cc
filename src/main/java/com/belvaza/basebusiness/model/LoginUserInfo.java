/*
 * One row of the UserInfoDao table: each field maps to one column, and a new instance has every
 * field null, which is what findByMobile returns when the mobile has no row.
 */
package com.belvaza.basebusiness.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class LoginUserInfo implements Serializable {

	private String customPicPath;
	/**
	 * Boxed Long so a null userId column stays null.
	 */
	private Long id;
	private String mobile;
	private String userpicurl;

	public String getCustomPicPath() {
		return customPicPath;
	}

	public void setCustomPicPath(String customPicPath) {
		this.customPicPath = customPicPath;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUserpicurl() {
		return userpicurl;
	}

	public void setUserpicurl(String userpicurl) {
		this.userpicurl = userpicurl;
	}

}
