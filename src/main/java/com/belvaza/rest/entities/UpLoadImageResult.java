/*
 * Serialisable holder with an int code_ and a customPicPath string. A missing code_ reads as 0,
 * and a missing path stays null.
 */
package com.belvaza.rest.entities;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class UpLoadImageResult implements Serializable {

	private int code_;
	private String customPicPath;

	public int getCode_() {
		return code_;
	}

	public void setCode_(int code_) {
		this.code_ = code_;
	}

	public String getCustomPicPath() {
		return customPicPath;
	}

	public void setCustomPicPath(String customPicPath) {
		this.customPicPath = customPicPath;
	}

}
