/*
 * Sets NoticeMenuActivity's load mode before each request. Refresh resets currPage to 1, while
 * load-more keeps currPage, which BbsNoticeCallback advances after each non-empty page.
 */
package com.belvaza.ui.activity.notice;

import com.beldatix.common.view.XListView;

class NoticeMenuRefreshListener implements XListView.RefreshListener {
	final NoticeMenuActivity activity;
	
	NoticeMenuRefreshListener(NoticeMenuActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadMode = NoticeMenuActivity.REFRESH_MODE;
		activity.currPage = 1;
		activity.requestNotices();
	}

	@Override
	public void onLoadMore() {
		activity.loadMode = NoticeMenuActivity.LOAD_MORE_MODE;
		activity.requestNotices();
	}
}
