/*
 * A home banner entry that also carries its advert model, which stays null until it is set.
 */
package com.belvaza.advert.adhub;

import com.belvaza.rest.entities.index.BannerInfo;

/**
 * 首页banner中的一条 AdHub 广告。
 */
public class AdHubBannerInfo extends BannerInfo {
	private AdHubModelImpl adHubModel;

	public AdHubModelImpl getAdHubModel() {
		return adHubModel;
	}

	public void setAdHubModel(AdHubModelImpl adHubModel) {
		this.adHubModel = adHubModel;
	}
}
