package com.belvaza.bbs.widget;

import android.content.Intent;

import com.belvaza.bbs.activity.HomePageActivity;

/**
 * Asks the home page to read the follow state again (ATTENTION_BUTTON).
 */
class DelayedRefreshTask implements Runnable {
    final DelayedRefreshCallback callback;

    DelayedRefreshTask(DelayedRefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.parent.owner.view.getContext().sendBroadcast(new Intent(HomePageActivity.ATTENTION_BUTTON_ACTION));
    }
}
