/*
 * Row-button handler that asks ShieldUserDeleter to remove one user's id. UserDeletedCallback,
 * holding the same user instance, updates the list after the server confirms.
 */
package com.belvaza.ui.activity.mysetting.secret.activity;

import com.belvaza.ui.activity.mysetting.secret.adapter.ShieldUserAdapter;
import com.belvaza.ui.activity.mysetting.secret.model.ShieldUser;
import com.belvaza.ui.activity.mysetting.secret.request.ShieldUserDeleter;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消屏蔽：请求服务器删除，成功后从列表移除
 */
class UserShieldListener implements ShieldUserAdapter.ShieldListener {
    final BannedUserActivity activity;

    UserShieldListener(BannedUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnshield(ShieldUser user) {
        // The deleter takes a list, so the single id is wrapped in one.
        List<Long> ids = new ArrayList<Long>();
        ids.add(user.getUserId());
        new ShieldUserDeleter(this.activity).deleteUsers(ids, new UserDeletedCallback(this.activity, user));
    }
}
