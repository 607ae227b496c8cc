package com.belvaza.advert;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Creates the advert for an ad key. The advert SDKs (iFlytek, AdHub) are not part of this build,
 * so the advert it creates stands in for them and reports that no advert is available.
 */
public class AdFactory {

	public static AdController create(String adKey, Activity activity) {
		return new NoAdController();
	}

	static class NoAdController implements AdController {
		@Override
		public void loadAd(ParameterData parameter, AdLoadListener listener) {
			listener.onError(-1, "无可用广告");
		}

		@Override
		public void showAd(ViewGroup container) {
			container.removeAllViews();
		}
	}
}
