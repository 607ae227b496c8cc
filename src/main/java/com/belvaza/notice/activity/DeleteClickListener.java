/*
 * When the delete label is tapped, broadcasts the delete action at once, then posts a DismissTask
 * that closes the popup and activity 200 ms later on the click's thread.
 */
package com.belvaza.notice.activity;

import android.os.Handler;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final DeleteNoticePopwindowActivity activity;

    DeleteClickListener(DeleteNoticePopwindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendDeleteBroadcast();
        Handler handler = new Handler();
        handler.postDelayed(new DismissTask(this), 200);
    }
};
