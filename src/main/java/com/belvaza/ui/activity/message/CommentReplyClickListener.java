/*
 * Opens the floor detail for a comment reply. On click it passes the post id and the comment id to
 * BbsNoticeAdapter.openFloorDetail.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

import com.belvaza.rest.entities.notice.BbsCommentInfo;
import com.belvaza.rest.entities.notice.BbsShareInfo;

class CommentReplyClickListener implements View.OnClickListener {
    final BbsNoticeAdapter adapter;
    final BbsShareInfo shareInfo;
    final BbsCommentInfo commentInfo;

    CommentReplyClickListener(BbsNoticeAdapter adapter, BbsShareInfo shareInfo, BbsCommentInfo commentInfo) {
        this.adapter = adapter;
        this.shareInfo = shareInfo;
        this.commentInfo = commentInfo;
    }

    @Override
    public void onClick(View view) {
        // Both shareInfo and commentInfo must be non-null when tapped, because each supplies one
        // of the two ids.
        this.adapter.openFloorDetail(this.shareInfo.getId(), this.commentInfo.getId());
    }
}
