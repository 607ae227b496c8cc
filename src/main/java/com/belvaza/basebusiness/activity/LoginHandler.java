package com.belvaza.basebusiness.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the result of SecurityInitThread on the UI thread: MSG_SECURITY_READY closes the
 * security dialog if it is showing, MSG_SECURITY_FAILED counts the failed setup.
 */
class LoginHandler extends Handler {

    static final int MSG_SECURITY_FAILED = 0;
    static final int MSG_SECURITY_READY = 1;

    LoginHandler(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        if (msg.what == MSG_SECURITY_READY) {
            if (activity.securityDialog != null && activity.securityDialog.isShowing()) {
                activity.securityDialog.dismiss();
            }
        } else if (msg.what == MSG_SECURITY_FAILED) {
            activity.securityCount++;
        }
    }
}
