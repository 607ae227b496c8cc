/*
 * Serializable holder for the charge-complete banner's id and image path. Both fields stay null
 * until their setters run.
 */
package com.belvaza.ui.activity.ecard.showbanner;

import java.io.Serializable;

/**
 * 充值完成页的banner：id 与图片地址。
 */
public class ChargeSucessBannerResult implements Serializable {

	private String id;
	private String imagePath;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
