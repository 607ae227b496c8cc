/*
 * Handles taps on the user in an interest notice. It opens that user's home page with the notice's
 * user id through BbsNoticeAdapter.openHomePage.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

import com.belvaza.rest.entities.notice.InterestNoticeInfo;

class InterestUserClickListener implements View.OnClickListener {
    final BbsNoticeAdapter adapter;
    final InterestNoticeInfo interestInfo;

    InterestUserClickListener(BbsNoticeAdapter adapter, InterestNoticeInfo interestInfo) {
        this.adapter = adapter;
        this.interestInfo = interestInfo;
    }

    @Override
    public void onClick(View view) {
        // interestInfo must be non-null when tapped.
        this.adapter.openHomePage(this.interestInfo.getUserId());
    }
}
