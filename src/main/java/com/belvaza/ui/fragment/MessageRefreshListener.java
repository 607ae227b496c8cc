/*
 * The load mode is set before requesting. Refresh uses mode 1, goes back to page 1 and reloads
 * both school and board notices. Load-more uses mode 2 and fetches board notices from currentPage.
 */
package com.belvaza.ui.fragment;

import com.beldatix.common.view.XListView;

/**
 * 下拉刷新、上拉加载的监听。
 */
class MessageRefreshListener implements XListView.RefreshListener {
	final FragmentMessage fragment;
	
	MessageRefreshListener(FragmentMessage fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// 刷新
		fragment.loadMode = 1;
		fragment.currentPage = 1;
		fragment.loadSchoolNotices();
		fragment.loadBbsNotices();
	}

	@Override
	public void onLoadMore() {
		// 加载更多
		fragment.loadMode = 2;
		fragment.loadBbsNotices();
	}
}
