/*
 * Pull-to-refresh on the no-board message page calls reloadNotices, while pull-up load-more has no
 * effect.
 */
package com.belvaza.ui.fragment;

import com.beldatix.common.view.XListView;

/**
 * 无BBS消息页面的刷新。
 */
class MessageNoBbsRefreshListener implements XListView.RefreshListener {
	final FragmentMessageNoBbs fragment;
	
	MessageNoBbsRefreshListener(FragmentMessageNoBbs fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.reloadNotices();
	}

	@Override
	public void onLoadMore() {
		
	}
}
