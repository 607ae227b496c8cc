/*
 * Opens the home page of the user who liked a post, using the like notice's user id through
 * BbsNoticeAdapter.openHomePage.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

import com.belvaza.rest.entities.notice.BbsLikeInfo;

class LikeUserClickListener implements View.OnClickListener {
    final BbsNoticeAdapter adapter;
    final BbsLikeInfo likeInfo;

    LikeUserClickListener(BbsNoticeAdapter adapter, BbsLikeInfo likeInfo) {
        this.adapter = adapter;
        this.likeInfo = likeInfo;
    }

    @Override
    public void onClick(View view) {
        // likeInfo must be non-null at click time.
        this.adapter.openHomePage(this.likeInfo.getUserId());
    }
}
