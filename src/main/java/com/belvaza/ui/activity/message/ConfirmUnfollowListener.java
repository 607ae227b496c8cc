/*
 * Positive button of the unfollow confirmation dialog. It closes the dialog, then sends a follow
 * toggle for the notice's user; UnfollowResultCallback updates the row when the result arrives.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

import com.belvaza.follow.request.FollowRequest;

class ConfirmUnfollowListener implements View.OnClickListener {
    final FollowToggleListener toggleListener;

    ConfirmUnfollowListener(FollowToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onClick(View view) {
        this.toggleListener.adapter.menuView.dismiss();
        new FollowRequest(this.toggleListener.adapter.context).toggleFollow(this.toggleListener.concernInfo.getUserId(), new UnfollowResultCallback(this));
    }
}
