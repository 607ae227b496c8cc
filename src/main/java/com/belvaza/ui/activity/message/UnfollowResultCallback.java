/*
 * Receives the result of the unfollow request sent from the confirmation dialog. It reaches the
 * row's button and model through ConfirmUnfollowListener and that listener's FollowToggleListener.
 */
package com.belvaza.ui.activity.message;

import com.wanmei59.hieu.R;
import com.belvaza.follow.request.FollowRequest.FollowCallback;
import com.belvaza.rest.entities.DefaultResResult;

class UnfollowResultCallback implements FollowCallback {
    final ConfirmUnfollowListener confirmListener;

    UnfollowResultCallback(ConfirmUnfollowListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(DefaultResResult defaultResResult) {
        // The row changes only when the response's result flag is true; a success call with a
        // false flag leaves the label and the concern value as they were. When it does change, the
        // concern value becomes 0, so the next tap sends a follow request.
        if (defaultResResult.isResult_()) {
            this.confirmListener.toggleListener.holder.attentionButton.setText(this.confirmListener.toggleListener.adapter.context.getString(R.string.already_attention_button));
            this.confirmListener.toggleListener.concernInfo.setConcern(0);
        }
    }

    @Override
    public void onFinish() {
    }
}
