/*
 * Pull handlers for the shielded-user list. Each sets loadState, and refresh also resets the
 * cursor, before calling loadUsers. UserListCallback reads that state when results arrive.
 */
package com.belvaza.ui.activity.mysetting.secret.activity;

import com.beldatix.common.view.XListView;

/**
 * 下拉刷新从第一页取，上拉加载从上一页最后一条之后取
 */
class UserListRefreshListener implements XListView.RefreshListener {
    final BannedUserActivity activity;

    UserListRefreshListener(BannedUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadState = BannedUserActivity.STATE_REFRESH;
        // A cursor of 0 requests from the start.
        this.activity.lastId = 0;
        this.activity.loadTimestamp = System.currentTimeMillis();
        this.activity.loadUsers();
    }

    @Override
    public void onLoadMore() {
        this.activity.loadState = BannedUserActivity.STATE_LOAD_MORE;
        // lastId is left as the previous page left it.
        this.activity.loadUsers();
    }
}
