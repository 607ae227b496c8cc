/*
 * Updates the resend-code view of MessageLoginAndRegistActivity on each message whose what is 1,
 * showing the activity's current countdownSeconds.
 */
package com.belvaza.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.wanmei59.hieu.R;

class CountdownHandler extends Handler {
    final MessageLoginAndRegistActivity activity;

    CountdownHandler(MessageLoginAndRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            activity.sendCodeView.setText(activity.countdownSeconds + "");
            // At zero the number is replaced by the resend label, and both the view and the
            // canSend flag are re-enabled so a new code can be requested.
            if (activity.countdownSeconds == 0) {
                activity.sendCodeView
                        .setText(activity.getString(R.string.regist_message_resend));
                activity.sendCodeView.setEnabled(true);
                activity.canSend = true;
            }
        }
    }
}
