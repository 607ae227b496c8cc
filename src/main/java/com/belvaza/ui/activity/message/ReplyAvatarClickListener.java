/*
 * Handles taps on the avatar in a reply notice. It opens the replier's home page through
 * BbsNoticeAdapter.openHomePage.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

import com.belvaza.rest.entities.notice.BbsRelyInfo;

class ReplyAvatarClickListener implements View.OnClickListener {
    final BbsNoticeAdapter adapter;
    final BbsRelyInfo relyInfo;

    ReplyAvatarClickListener(BbsNoticeAdapter adapter, BbsRelyInfo relyInfo) {
        this.adapter = adapter;
        this.relyInfo = relyInfo;
    }

    @Override
    public void onClick(View view) {
        // relyInfo must be non-null when tapped.
        this.adapter.openHomePage(this.relyInfo.getUserId());
    }
}
