/*
 * Pull-to-refresh asks EcardNoticeActivity for new notices, while load-more does nothing.
 */
package com.belvaza.ui.activity.notice;

import com.beldatix.common.view.XListView;

class EcardNoticeRefreshListener implements XListView.RefreshListener {
	final EcardNoticeActivity activity;
	
	EcardNoticeRefreshListener(EcardNoticeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.requestNotices();
	}

	@Override
	public void onLoadMore() {
	}
}
