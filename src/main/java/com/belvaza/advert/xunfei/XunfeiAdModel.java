/*
 * An advert response carrying one advert's id, image URL and source mark, each null until set.
 * Whether an advert came back is inherited from AdResponse.
 */
package com.belvaza.advert.xunfei;

import com.belvaza.advert.AdResponse;

/**
 * 讯飞广告：一条广告的图片、来源标识和广告id。
 */
public class XunfeiAdModel extends AdResponse {
	private String adId;
	private String imageUrl;
	private String adSourceMark;

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getAdSourceMark() {
		return adSourceMark;
	}

	public void setAdSourceMark(String adSourceMark) {
		this.adSourceMark = adSourceMark;
	}
}
