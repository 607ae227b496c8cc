package com.belvaza.ui.activity.notice;

import com.beldatix.common.view.XListView;

/**
 * Pull refresh asks for the newest page (state 1); load more pages on after the last row (state 2).
 */
class AppNoticeRefreshListener implements XListView.RefreshListener {

    final AppNoticeActivity activity;

    AppNoticeRefreshListener(AppNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadState = 1;
        activity.loadData();
    }

    @Override
    public void onLoadMore() {
        activity.loadState = 2;
        activity.loadData();
    }
}
