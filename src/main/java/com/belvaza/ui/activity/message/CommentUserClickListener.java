/*
 * Opens the home page of the user who wrote a comment, using the comment's user id through
 * BbsNoticeAdapter.openHomePage.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

import com.belvaza.rest.entities.notice.BbsCommentInfo;

class CommentUserClickListener implements View.OnClickListener {
    final BbsNoticeAdapter adapter;
    final BbsCommentInfo commentInfo;

    CommentUserClickListener(BbsNoticeAdapter adapter, BbsCommentInfo commentInfo) {
        this.adapter = adapter;
        this.commentInfo = commentInfo;
    }

    @Override
    public void onClick(View view) {
        // commentInfo must be non-null at click time.
        this.adapter.openHomePage(this.commentInfo.getUserId());
    }
}
