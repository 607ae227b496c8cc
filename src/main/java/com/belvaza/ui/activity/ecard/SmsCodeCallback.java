/*
 * Reacts to the outcome of the SMS code request made by SendSmsClickListener. On success it closes
 * that listener's dialog, confirms with a toast and opens phone verification with the phone, the
 * static verifyScene and the activity's three verify parameters. On failure it only shows the
 * message as a toast and leaves the dialog open for another try.
 */
package com.belvaza.ui.activity.ecard;

import com.belvaza.basebusiness.business.LoginManager;
import com.belvaza.ecard.activity.VerificationPhoneActivity;

class SmsCodeCallback implements LoginManager.VerificationCallback {
    final SendSmsClickListener listener;

    SmsCodeCallback(SendSmsClickListener sendSmsClickListener) {
        this.listener = sendSmsClickListener;
    }

    @Override
    public void onVerifyCodeSent(int type) {
        this.listener.dialog.dismiss();
        this.listener.activity.showToastMessage("发送短信验证码成功");
        VerificationPhoneActivity.start(this.listener.activity, this.listener.phone, EcardBindActivity.verifyScene, this.listener.activity.verifyParam1, this.listener.activity.verifyParam2, this.listener.activity.verifyParam3);
    }

    @Override
    public void onVerifyCodeFailed(String msg) {
        this.listener.activity.showToastMessage(msg);
    }
}
