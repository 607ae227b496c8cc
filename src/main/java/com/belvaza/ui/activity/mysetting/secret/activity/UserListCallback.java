/*
 * Receives each page of shielded users for BannedUserActivity. It clears the activity's users and
 * adapter, depending on loadState, then appends the rows and advances lastId. It also decides
 * whether pull-to-load stays on and ends the refresh animation.
 */
package com.belvaza.ui.activity.mysetting.secret.activity;

import com.belvaza.ui.activity.mysetting.secret.model.GetShieldUserResult;
import com.belvaza.ui.activity.mysetting.secret.model.ShieldUser;
import com.belvaza.ui.activity.mysetting.secret.request.ShieldUserListRequester;

import java.util.List;

/**
 * 刷新时替换列表，加载更多时追加；满一页才允许继续加载
 */
class UserListCallback implements ShieldUserListRequester.ShieldUserListCallback {
    final BannedUserActivity activity;

    UserListCallback(BannedUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(GetShieldUserResult result) {
        List<ShieldUser> rows = result.getRows();
        // loadState is set by UserListRefreshListener before the request.
        if (this.activity.loadState == BannedUserActivity.STATE_REFRESH) {
            this.activity.users.clear();
            this.activity.adapter.clear();
        }
        if (rows != null && rows.size() > 0) {
            this.activity.users.addAll(rows);
            this.activity.adapter.addAll(rows);
            // The last row's user id becomes the cursor for the next load-more.
            this.activity.lastId = rows.get(rows.size() - 1).getUserId();
        }
        // With a page size of 20, a full page of 20 keeps loading on; 12 rows, or null rows, turn
        // it off.
        this.activity.listView.setPullLoadEnable(rows != null && rows.size() >= this.activity.pageSize);
        this.activity.finishRefresh();
        this.activity.updateEmptyView();
    }

    @Override
    public void onFailure() {
        // Failure leaves the current list and cursor untouched.
        this.activity.finishRefresh();
    }
}
