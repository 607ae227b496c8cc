/*
 * BannerInfo subclass that adds one XunfeiAdModel field; being a BannerInfo, it fits the banner
 * lists of IndexInfoResult.
 */
package com.belvaza.rest.entities.index;

import com.belvaza.advert.xunfei.XunfeiAdModel;

import java.io.Serializable;

public class IflyBannerInfo extends BannerInfo implements Serializable {

	private XunfeiAdModel xunfeiAdMode;

	public XunfeiAdModel getXunfeiAdMode() {
		return xunfeiAdMode;
	}

	public void setXunfeiAdMode(XunfeiAdModel xunfeiAdMode) {
		this.xunfeiAdMode = xunfeiAdMode;
	}

}
