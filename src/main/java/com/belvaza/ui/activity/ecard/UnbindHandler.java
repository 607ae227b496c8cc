/*
 * Shows unbind errors on EcardUnbindActivity: each message closes the progress dialog and shows
 * msg.obj, turned into text with String.valueOf, as a toast.
 */
package com.belvaza.ui.activity.ecard;

import android.os.Handler;
import android.os.Message;

class UnbindHandler extends Handler {

    final EcardUnbindActivity activity;

    UnbindHandler(EcardUnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.closeProgressDialog();
        activity.showToastMessage(String.valueOf(msg.obj));
    }
}
