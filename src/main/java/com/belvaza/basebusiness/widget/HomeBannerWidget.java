/*
 * Hosts one LoopViewPager whose height is a third of the screen width, e.g. 360 px on a 1080 px
 * screen.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 首页banner行：一个按屏宽三分之一高度显示的轮播图。
 */
public class HomeBannerWidget extends FrameLayout {

	private LoopViewPager viewPager;

	public HomeBannerWidget(Context context) {
		super(context);
		viewPager = new LoopViewPager(context);
		int height = context.getResources().getDisplayMetrics().widthPixels / 3;
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, height));
	}

	public LoopViewPager getViewPager() {
		return viewPager;
	}

	public void setBannerViews(List<View> bannerViews) {
		viewPager.setViews(bannerViews);
		// Auto scroll restarts on each call; startAutoScroll cancels any pending tick first, so
		// ticks don't stack.
		viewPager.startAutoScroll();
	}
}
