package com.belvaza.interest.activity;

import com.belvaza.common.lib.pullrefresh.PullToRefreshListView;

/**
 * Pull-down on the list reloads the circle from its detail.
 */
class ListRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final InterestHomeActivity activity;

    ListRefreshListener(InterestHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
