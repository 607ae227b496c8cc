/*
 * Handles taps on the user name in a concern notice. It opens that user's home page with the
 * notice's user id.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

import com.belvaza.rest.entities.notice.ConcernNoticeInfo;

class ConcernUserClickListener implements View.OnClickListener {
    final BbsNoticeAdapter adapter;
    final ConcernNoticeInfo concernInfo;

    ConcernUserClickListener(BbsNoticeAdapter adapter, ConcernNoticeInfo concernInfo) {
        this.adapter = adapter;
        this.concernInfo = concernInfo;
    }

    @Override
    public void onClick(View view) {
        // concernInfo must be non-null when the name is tapped.
        this.adapter.openHomePage(this.concernInfo.getUserId());
    }
}
