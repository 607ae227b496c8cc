/*
 * Opens the note detail for a shared post by handing the share's id to
 * BbsNoticeAdapter.openNoteDetail.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

import com.belvaza.rest.entities.notice.BbsShareInfo;

class BbsShareClickListener implements View.OnClickListener {
    final BbsNoticeAdapter adapter;
    final BbsShareInfo shareInfo;

    BbsShareClickListener(BbsNoticeAdapter adapter, BbsShareInfo shareInfo) {
        this.adapter = adapter;
        this.shareInfo = shareInfo;
    }

    @Override
    public void onClick(View view) {
        // Unlike its sibling share listeners, this one accepts a null share: the tap is then
        // simply ignored.
        if (this.shareInfo != null) {
            this.adapter.openNoteDetail(this.shareInfo.getId());
        }
    }
}
