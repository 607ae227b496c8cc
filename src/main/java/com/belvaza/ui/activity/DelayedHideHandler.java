/*
 * Acts only on a message whose what is 10086, the value ShowLoadingRunnable sends. It schedules
 * HideViewRunnable to hide the tab tip three seconds later and ignores other messages.
 */
package com.belvaza.ui.activity;

import android.os.Handler;
import android.os.Message;

class DelayedHideHandler extends Handler {
    final IndexActivity activity;

    DelayedHideHandler(IndexActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        if (message.what == 10086) {
            (new Handler()).postDelayed(new HideViewRunnable(this), 3000L);
        }

    }
}
