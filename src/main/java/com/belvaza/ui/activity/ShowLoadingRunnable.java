/*
 * Makes the tab tip visible, then sends what 10086 to the activity's handler. DelayedHideHandler
 * responds to that value by hiding the tip three seconds later.
 */
package com.belvaza.ui.activity;

import android.os.Message;
import android.view.View;

class ShowLoadingRunnable implements Runnable {
    final IndexActivity activity;

    ShowLoadingRunnable(IndexActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.tabTip.setVisibility(View.VISIBLE);
        Message message = new Message();
        message.what = 10086;
        this.activity.handler.sendMessage(message);
    }
}
