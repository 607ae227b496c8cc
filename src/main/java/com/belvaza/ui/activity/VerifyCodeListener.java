/*
 * Reports to MessageLoginAndRegistActivity whether sending a verification code succeeded; a
 * failure shows the given reason as a toast.
 */
package com.belvaza.ui.activity;

import com.belvaza.basebusiness.business.LoginManager;

class VerifyCodeListener implements LoginManager.VerificationCallback {
    final MessageLoginAndRegistActivity activity;

    VerifyCodeListener(MessageLoginAndRegistActivity activity) {
        this.activity = activity;
    }

    // 1：短信验证码，2：语音验证码
    @Override
    public void onVerifyCodeSent(int type) {
        // Type 1 (SMS) shows a success toast, resets the countdown to 90 and starts a
        // CountdownThread with the send view disabled. Type 2 (voice) only shows a toast, and any
        // other value does nothing.
        if (type == 1) {
            activity.showToastMessage("发送短信验证码成功");
            activity.countdownSeconds = 90;
            activity.sendCodeView.setEnabled(false);
            activity.new CountdownThread().start();
        } else if (type == 2) {
            activity.showToastMessage("发送语音验证码成功");
        }
    }

    @Override
    public void onVerifyCodeFailed(String reason) {
        activity.showToastMessage(reason);
    }
}
