package com.belvaza.basebusiness.activity;

import com.belvaza.net.SignedRequest;
import com.belvaza.utils.LogUtil2;

/**
 * Exchanges keys with the server (the security environment the password encryption needs) and
 * reports the result to the screen's handler.
 */
class SecurityInitThread extends Thread {

    SecurityInitThread(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void run() {
        try {
            new SignedRequest().loginSync();
            activity.handler.sendEmptyMessage(LoginHandler.MSG_SECURITY_READY);
        } catch (Exception e) {
            LogUtil2.log("安全环境初始化失败：" + e.getMessage());
            activity.handler.sendEmptyMessage(LoginHandler.MSG_SECURITY_FAILED);
        }
    }
}
