package com.belvaza.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * Shows a CAS login error posted by CasLoginCallback (what 2, obj = message) and goes back to the
 * password login screen.
 */
class CasErrorHandler extends Handler {
    final BeiYouLoginActivity activity;

    CasErrorHandler(BeiYouLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            String message = (String) msg.obj;
            activity.showToastMessage(TextUtils.isEmpty(message) ? "登录失败" : message);
            activity.navigatorToAuthorizedPage();
        }
    }
}
