package com.belvaza.advert;

import android.app.Activity;
import android.view.View;

import com.belvaza.utils.LogUtil2;

/**
 * Creates the native advert loader for an ad key. The advert SDKs (iFlytek, AdHub) are not part of
 * this build, so the loader it creates stands in for them and reports that no advert is available.
 */
public class AdLoaderFactory {

	public static AdLoader create(String adKey, Activity activity) {
		return new NoAdLoader(adKey);
	}

	static class NoAdLoader implements AdLoader {
		private final String adKey;

		NoAdLoader(String adKey) {
			this.adKey = adKey;
		}

		@Override
		public void loadAd(ParameterData parameter, AdLoadListener listener) {
			listener.onError(-1, "无可用广告");
		}

		@Override
		public void bindView(View adView) {
			LogUtil2.debug("广告位 " + adKey + " 无广告可绑定");
		}

		@Override
		public void report(int place, AdResponse advert) {
			LogUtil2.debug("广告位 " + adKey + " 无广告可上报：" + place);
		}

		@Override
		public void handleClick(int place, AdResponse advert, boolean fromUser) {
			LogUtil2.debug("广告位 " + adKey + " 无广告可点击：" + place);
		}
	}
}
