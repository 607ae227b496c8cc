/*
 * Serializable holder for the post-charge dialog's id and picture address. Both fields are null
 * until their setters are called.
 */
package com.belvaza.ui.activity.ecard.showpaydialog;

import java.io.Serializable;

/**
 * 充值完成后的弹窗：id 与图片地址。
 */
public class ChargeSuccessDialogResult implements Serializable {

	private String id;
	private String picture;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
