/*
 * Turns an ad SDK response into a banner item for one slot of the home carousel and passes it to
 * the BannerCallback. The callback receives null when loading fails, or when an AdHub response
 * lacks space info or an ad. adMode decides how the response is cast: 0 for the Xunfei model, 1
 * for AdHub. For any other value, onLoaded delivers nothing.
 */
package com.belvaza.ui.fragment;

import com.belvaza.advert.AdLoadListener;
import com.belvaza.advert.AdResponse;
import com.belvaza.advert.adhub.AdHubBannerInfo;
import com.belvaza.advert.adhub.AdHubModelImpl;
import com.belvaza.advert.xunfei.XunfeiAdModel;
import com.belvaza.rest.entities.index.IflyBannerInfo;

/**
 * 首页banner轮播广告的数据请求回调。
 */
class HomeBannerAdCallback implements AdLoadListener {
	final FragmentHomeNew fragment;
	
	/**
	 * Must match the concrete AdResponse type; a mismatch makes the cast in onLoaded throw
	 * ClassCastException.
	 */
	final int adMode;
	final String index;
	/**
	 * May be null, so each delivery checks it before calling onResult.
	 */
	final FragmentHomeNew.BannerCallback callback;
	
	HomeBannerAdCallback(FragmentHomeNew fragment, int adMode, String index,
			FragmentHomeNew.BannerCallback callback) {
		this.fragment = fragment;
		this.adMode = adMode;
		this.index = index;
		this.callback = callback;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFailed(int errorCode, String errorMsg) {
		if (callback != null)
			callback.onResult(null);
	}

	@Override
	public void onLoaded(AdResponse response) {
		switch (adMode) {
		case 0:
			// 讯飞广告
			XunfeiAdModel xfAd = (XunfeiAdModel) response;
			IflyBannerInfo iflyInfo = new IflyBannerInfo();
			iflyInfo.setXunfeiAdMode(xfAd);
			iflyInfo.setIndex(index);
			if (callback != null)
				callback.onResult(iflyInfo);
			break;
		case 1:
			// AdHub广告
			AdHubModelImpl adHubModel = (AdHubModelImpl) response;
			// Both the space info and isExistAdResponse must hold; failing either sends null so
			// the slot still gets an answer.
			if (adHubModel.getAdHubInfo().getSpaceInfo() != null && response.isExistAdResponse()) {
				AdHubBannerInfo ahBannerInfo = new AdHubBannerInfo();
				ahBannerInfo.setAdHubModel(adHubModel);
				ahBannerInfo.setIndex(index);
			
				if (callback != null)
					callback.onResult(ahBannerInfo);
			} else {
				if (callback != null)
					callback.onResult(null);
			}			
			break;
		}		
	}

	@Override
	public void onFinish() {
	}
}
