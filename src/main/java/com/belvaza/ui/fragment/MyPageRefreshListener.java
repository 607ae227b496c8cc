/*
 * When the four-square menu finishes loading, tells the fragment's refresher to refresh the My
 * page.
 */
package com.belvaza.ui.fragment;

import com.belvaza.basebusiness.business.FourSquareMenuLoader;

/**
 * 刷新“我的”页面四宫格菜单的监听。
 */
class MyPageRefreshListener implements FourSquareMenuLoader.FourSquareCallback {
	final FragmentMy fragment;
	
	MyPageRefreshListener(FragmentMy fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFourSquareLoaded() {
		fragment.refresher.refresh();
	}
}
