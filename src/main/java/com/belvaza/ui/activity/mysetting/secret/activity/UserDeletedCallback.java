/*
 * Runs after the server confirms an unshield. It drops that user from the activity's list and
 * adapter, then refreshes the empty view.
 */
package com.belvaza.ui.activity.mysetting.secret.activity;

import com.belvaza.ui.activity.mysetting.secret.model.ShieldUser;
import com.belvaza.ui.activity.mysetting.secret.request.ShieldUserDeleter;

class UserDeletedCallback implements ShieldUserDeleter.DeleteCallback {
    final BannedUserActivity activity;
    final ShieldUser user;

    UserDeletedCallback(BannedUserActivity activity, ShieldUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onDeleted() {
        // Both collections must lose the user, or the list and the view drift apart. Removal
        // matches by equals, which ShieldUser inherits from Object, so it relies on getting the
        // same instance.
        this.activity.users.remove(this.user);
        this.activity.adapter.remove(this.user);
        this.activity.updateEmptyView();
    }
}
