/*
 * Drives the home header from list scrolling. While the first row is the top visible item, how far
 * it has scrolled off feeds the adapter's parallax and sets the alpha of the title bar views. Once
 * that row leaves the top, the alpha is fixed at 1.
 */
package com.belvaza.ui.fragment;

import android.view.View;
import android.widget.AbsListView;

/**
 * 首页列表滚动监听：封面随滚动做视差，标题栏随滚动由透明渐变为不透明。
 */
class HomeScrollListener implements AbsListView.OnScrollListener {
	final FragmentHomeNew fragment;

	HomeScrollListener(FragmentHomeNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		float alpha = 1.0f;
		View first = view.getChildAt(0);
		// Alpha stays 1 when the first row is off screen or not yet measured.
		if (firstVisibleItem == 0 && first != null && first.getHeight() > 0) {
			int offset = -first.getTop();
			fragment.homeAdapter.applyParallax(offset);
			int range = first.getHeight() - fragment.titleLayout.getHeight();
			// Alpha grows from 0 to 1 as the header scrolls by its height minus the title bar
			// height. For example, a 600px header and a 150px title give a range of 450, so an
			// offset of 225 gives 0.5. A range of 0 or less gives 1.
			alpha = range > 0 ? Math.min(1.0f, Math.max(0f, (float) offset / range)) : 1.0f;
		}
		fragment.titleLayout.setVisibility(View.VISIBLE);
		fragment.titleBgView.setAlpha(alpha);
		fragment.statusBarView.setAlpha(alpha);
		fragment.transparentView.setAlpha(alpha);
		fragment.schoolNameView.setAlpha(alpha);
	}
}
