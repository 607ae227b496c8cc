/*
 * An advert response that adds slot information plus one advert's id, image URL and source mark.
 * The slot information starts as an empty AdHubInfo, so getAdHubInfo returns null only after
 * setAdHubInfo(null).
 */
package com.belvaza.advert.adhub;

import com.belvaza.advert.AdResponse;

/**
 * AdHub 广告：广告位信息，以及一条广告的图片、来源标识和广告id。
 */
public class AdHubModelImpl extends AdResponse {
	private AdHubInfo adHubInfo = new AdHubInfo();
	private String adId;
	private String imageUrl;
	private String adSourceMark;

	public AdHubInfo getAdHubInfo() {
		return adHubInfo;
	}

	public void setAdHubInfo(AdHubInfo adHubInfo) {
		this.adHubInfo = adHubInfo;
	}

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
