/*
 * Closes the popup activity when its background frame is tapped, dismissing the popup first if it
 * is still showing.
 */
package com.belvaza.notice.activity;

import android.view.View;

class BackgroundClickListener implements View.OnClickListener {

    final DeleteNoticePopwindowActivity activity;

    BackgroundClickListener(DeleteNoticePopwindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View result) {
        activity.closeActivity();
    }
}
