/*
 * Opens the note behind a share notice when it is tapped, by passing the share id to
 * BbsNoticeAdapter.openNoteDetail.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

import com.belvaza.rest.entities.notice.BbsShareInfo;

class BbsShareTapClickListener implements View.OnClickListener {
    final BbsNoticeAdapter adapter;
    final BbsShareInfo shareInfo;

    BbsShareTapClickListener(BbsNoticeAdapter adapter, BbsShareInfo shareInfo) {
        this.adapter = adapter;
        this.shareInfo = shareInfo;
    }

    @Override
    public void onClick(View view) {
        // shareInfo must be non-null when the view is tapped.
        this.adapter.openNoteDetail(this.shareInfo.getId());
    }
}
