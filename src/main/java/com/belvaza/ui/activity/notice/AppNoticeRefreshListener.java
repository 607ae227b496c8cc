package com.belvaza.ui.activity.notice;

import com.beldatix.common.view.XListView;

/**
 * Pull refresh asks for the newest page (STATE_REFRESH); load more pages on after the last row
 * (STATE_LOAD_MORE).
 */
class AppNoticeRefreshListener implements XListView.RefreshListener {

    final AppNoticeActivity activity;

    AppNoticeRefreshListener(AppNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadState = AppNoticeActivity.STATE_REFRESH;
        activity.loadData();
    }

    @Override
    public void onLoadMore() {
        activity.loadState = AppNoticeActivity.STATE_LOAD_MORE;
        activity.loadData();
    }
}
