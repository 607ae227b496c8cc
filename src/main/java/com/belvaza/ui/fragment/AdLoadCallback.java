/*
 * Chains two banner ad loads that share one banner list. The first callback adds its ad to the
 * list and starts the second loader with a new callback that has no pending slots. That second
 * callback then merges the collected list into the fragment's carousel.
 */
package com.belvaza.ui.fragment;

import com.belvaza.advert.AdLoaderFactory;
import com.belvaza.rest.entities.index.BannerInfo;

import java.util.List;

/**
 * 首页banner广告逐个加载的回调：讯飞广告的结果收下后再加载AdHub广告，
 * 全部加载完成后把广告合并进banner轮播。
 */
class AdLoadCallback implements FragmentHomeNew.BannerCallback {
	final FragmentHomeNew fragment;
	final List<BannerInfo> banners;
	/** 尚待加载的AdHub广告位；为null表示这是最后一步。 */
	final List<BannerInfo> adHubBannerInfo;

	AdLoadCallback(FragmentHomeNew fragment, List<BannerInfo> banners, List<BannerInfo> adHubBannerInfo) {
		this.fragment = fragment;
		this.banners = banners;
		this.adHubBannerInfo = adHubBannerInfo;
	}

	@Override
	public void onResult(BannerInfo firstBanner) {
		if (firstBanner != null) {
			banners.add(firstBanner);
		}
		// The result is kept first, but once the host activity is gone or finishing nothing more
		// runs, so no merge happens.
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		if (adHubBannerInfo != null) {
			fragment.adHubAdLoader = AdLoaderFactory.create("", fragment.getActivity());
			fragment.loadAds(fragment.adHubAdLoader, adHubBannerInfo, 1,
					new AdLoadCallback(fragment, banners, null));
		} else {
			fragment.mergeBanners(banners);
		}
	}
}
