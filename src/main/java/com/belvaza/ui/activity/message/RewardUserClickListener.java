/*
 * Handles taps on the user in a reward notice. It opens that user's home page with the notice's
 * user id through BbsNoticeAdapter.openHomePage.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

import com.belvaza.rest.entities.notice.RewardNoticeInfo;

class RewardUserClickListener implements View.OnClickListener {
    final BbsNoticeAdapter adapter;
    final RewardNoticeInfo rewardInfo;

    RewardUserClickListener(BbsNoticeAdapter adapter, RewardNoticeInfo rewardInfo) {
        this.adapter = adapter;
        this.rewardInfo = rewardInfo;
    }

    @Override
    public void onClick(View view) {
        // rewardInfo must be non-null at click time.
        this.adapter.openHomePage(this.rewardInfo.getUserId());
    }
}
