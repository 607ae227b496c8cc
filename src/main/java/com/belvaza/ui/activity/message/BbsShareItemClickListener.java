/*
 * Handles taps on a share item by passing the share's id to BbsNoticeAdapter.openNoteDetail, so
 * the adapter opens that note.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

import com.belvaza.rest.entities.notice.BbsShareInfo;

class BbsShareItemClickListener implements View.OnClickListener {
    final BbsNoticeAdapter adapter;
    final BbsShareInfo shareInfo;

    BbsShareItemClickListener(BbsNoticeAdapter adapter, BbsShareInfo shareInfo) {
        this.adapter = adapter;
        this.shareInfo = shareInfo;
    }

    @Override
    public void onClick(View view) {
        // shareInfo must be non-null when the item is tapped.
        this.adapter.openNoteDetail(this.shareInfo.getId());
    }
}
