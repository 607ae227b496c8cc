/*
 * Receives the result of the follow request that FollowToggleListener sends for a user who is not
 * yet followed. On success it updates both the row's button and the notice model.
 */
package com.belvaza.ui.activity.message;

import com.wanmei59.hieu.R;
import com.belvaza.follow.request.FollowRequest.FollowCallback;
import com.belvaza.rest.entities.DefaultResResult;

class FollowResultCallback implements FollowCallback {
    final FollowToggleListener toggleListener;

    FollowResultCallback(FollowToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(DefaultResResult defaultResResult) {
        // The button label switches to the followed text and the concern value becomes 1. The next
        // tap on the same row therefore takes the unfollow-confirmation branch.
        this.toggleListener.holder.attentionButton.setText(this.toggleListener.adapter.context.getString(R.string.attention_button_other));
        this.toggleListener.concernInfo.setConcern(1);
    }

    @Override
    public void onFinish() {
    }
}
