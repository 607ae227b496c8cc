/*
 * Handles taps on an interest-circle notice. The notice type picks where to go: the circle's home
 * page for some types, its apply list for all others.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

import com.belvaza.rest.entities.notice.BbsNoticeInfo;
import com.belvaza.rest.entities.notice.InterestNoticeInfo;

class CircleClickListener implements View.OnClickListener {
    final BbsNoticeAdapter adapter;
    final BbsNoticeInfo noticeInfo;
    final InterestNoticeInfo interestInfo;

    CircleClickListener(BbsNoticeAdapter adapter, BbsNoticeInfo noticeInfo, InterestNoticeInfo interestInfo) {
        this.adapter = adapter;
        this.noticeInfo = noticeInfo;
        this.interestInfo = interestInfo;
    }

    @Override
    public void onClick(View view) {
        // Types 12, 13 and 14 open the circle home with the circle's id and name. Any other type,
        // for example 11, opens the apply list with the circle id only.
        if (this.noticeInfo.getType() == 12 || this.noticeInfo.getType() == 13 || this.noticeInfo.getType() == 14) {
            this.adapter.openInterestHome(this.interestInfo.getCircleId(), this.interestInfo.getCircleName());
        } else {
            this.adapter.openInterestApplyList(this.interestInfo.getCircleId());
        }
    }
}
