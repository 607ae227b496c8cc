/*
 * Reports banner exposure each time the home carousel selects a page; scroll progress and state
 * changes are ignored.
 */
package com.belvaza.ui.fragment;

import android.support.v4.view.ViewPager;

import com.belvaza.basebusiness.widget.LoopViewPager;
import com.belvaza.utils.LogUtil2;

/**
 * 首页banner轮播的翻页监听。
 */
class HomeBannerPageListener implements ViewPager.OnPageChangeListener {
	final FragmentHomeNew fragment;
	
	HomeBannerPageListener(FragmentHomeNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		LogUtil2.log("------资源位曝光日志：" + position);
		// With no banners loaded, there is nothing to report.
		if (fragment.banners == null || fragment.banners.size() == 0)
			return;

		LoopViewPager viewPager = fragment.homeAdapter.getBannerPager();
		// The first and last entries of the loop pager's view list are skipped; with 5 views,
		// positions 0 and 4 are never reported. The modulo maps larger positions into range, so 7
		// with 5 views becomes 2.
		if (viewPager != null && viewPager.getViews() != null && ((viewPager.getViews().size() - 1) != position) && 0 != position) {
			int size = viewPager.getViews().size();
			position = position % size;
            fragment.reportBannerExposure(viewPager, position);
		}
	}
}
