/*
 * Opens a photo preview from a notice row. It passes index 0, the stored text and the holder's
 * replyPicture view to BbsNoticeAdapter.openPhotoPreview.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

class NoticeTypeClickListener implements View.OnClickListener {
    final BbsNoticeAdapter adapter;
    final String text;
    final BbsNoticeAdapter.ViewHolder holder;

    NoticeTypeClickListener(BbsNoticeAdapter adapter, String text, BbsNoticeAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.text = text;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The index argument is always 0 for this listener.
        this.adapter.openPhotoPreview(0, this.text, this.holder.replyPicture);
    }
}
