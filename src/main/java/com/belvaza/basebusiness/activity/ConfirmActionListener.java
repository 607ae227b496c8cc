package com.belvaza.basebusiness.activity;

import android.view.View;

/**
 * Confirm button of the login screen's message dialog. kind 1 cancels the phone's old account and
 * binds it to the third-party user; kind 2 registers the phone by sending it a verification code.
 */
class ConfirmActionListener implements View.OnClickListener {

    ConfirmActionListener(LoginAndRegistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    final LoginAndRegistActivity activity;
    final int kind;

    @Override
    public void onClick(View v) {
        activity.messageDialog.dismiss();
        if (kind == 1) {
            String account = activity.parsePhoneNumber(activity.edit_phoneview.getPhone());
            if ("".equals(account) || activity.thirdPartyUser == null) {
                activity.showToast("请输入正确的手机号");
                return;
            }
            activity.showLoginProgress();
            activity.loginBusiness.loginThirdPartyCancelMobile(activity.thirdPartyUser.getOpenId(),
                    activity.thirdPartyUser.getNickname(), activity.thirdPartyUser.getAvatarUrl(),
                    activity.thirdPartyType, activity.thirdPartyId, account,
                    VerificationInputListener.readCode(activity.verificationcodeview));
        } else if (kind == 2) {
            // 注册：切换到验证码登录并发送验证码
            if (activity.loginMode == 1) {
                activity.switchLoginMode();
                activity.tv_titleView.getRightText().setText("帐号密码登录");
            }
            activity.onRegisterAndLoginClick();
        }
    }
}
