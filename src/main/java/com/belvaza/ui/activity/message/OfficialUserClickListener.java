/*
 * Handles taps on an official notice. It opens the sender's home page with the notice's user id
 * through BbsNoticeAdapter.openHomePage.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

import com.belvaza.rest.entities.notice.BbsOfficalInfo;

class OfficialUserClickListener implements View.OnClickListener {
    final BbsNoticeAdapter adapter;
    final BbsOfficalInfo officialInfo;

    OfficialUserClickListener(BbsNoticeAdapter adapter, BbsOfficalInfo officialInfo) {
        this.adapter = adapter;
        this.officialInfo = officialInfo;
    }

    @Override
    public void onClick(View view) {
        // officialInfo must be non-null at click time.
        this.adapter.openHomePage(this.officialInfo.getUserId());
    }
}
