/*
 * After a code is sent to the new number, shows a toast and opens the verification screen for that
 * phone in the new phone scene. On failure only the message is shown, and the way argument is not
 * read.
 */
package com.belvaza.setting.activity;

import com.belvaza.basebusiness.business.LoginManager;

class SettingNewPhoneSmsCallback implements LoginManager.VerificationCallback {
    SettingNewPhoneSmsCallback(SettingNewPhoneAcivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onVerifyCodeSent(int way) {
        activity.showToast("发送短信验证码成功");
        VerifyPhoneActivity.start(activity, phone, VerifyPhoneActivity.SCENE_NEW_PHONE);
    }

    @Override
    public void onVerifyCodeFailed(String message) {
        activity.showToast(message);
    }

    final SettingNewPhoneAcivity activity;
    final String phone;
}
