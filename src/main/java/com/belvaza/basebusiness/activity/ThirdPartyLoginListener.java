package com.belvaza.basebusiness.activity;

import com.belvaza.social.auth.SocialAccount;

/**
 * After the platform has authorized the user, logs in to the server with the platform account.
 * A user without a phone is then asked to bind one (error code "1").
 */
class ThirdPartyLoginListener implements com.belvaza.social.login.ThirdPartyLoginListener {

    ThirdPartyLoginListener(LoginAndRegistActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    final LoginAndRegistActivity activity;
    final String type;

    @Override
    public void onSuccess(SocialAccount account) {
        activity.thirdPartyUser = account;
        activity.thirdPartyType = type;
        activity.loginBusiness.loginThirdPartyNoPhone(account.getOpenId(), account.getNickname(),
                account.getAvatarUrl(), type);
    }

    @Override
    public void onFailure(String message) {
        activity.dismissLoading();
        activity.showToast(message);
    }

    @Override
    public void onCancel() {
        activity.dismissLoading();
        activity.showToast("取消授权");
    }
}
