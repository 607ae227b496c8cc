/*
 * Forwards a tap on a notice row to the adapter's noticeClickListener, passing the row's notice
 * and its position.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

import com.belvaza.rest.entities.notice.BbsNoticeInfo;

class NoticeItemClickListener implements View.OnClickListener {
    final BbsNoticeAdapter adapter;
    final BbsNoticeInfo noticeInfo;
    final int position;

    NoticeItemClickListener(BbsNoticeAdapter adapter, BbsNoticeInfo noticeInfo, int position) {
        this.adapter = adapter;
        this.noticeInfo = noticeInfo;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after binding still receives taps. When
        // none is set, the tap is ignored.
        if (this.adapter.noticeClickListener != null) {
            this.adapter.noticeClickListener.onClick(this.noticeInfo, this.position);
        }
    }
}
