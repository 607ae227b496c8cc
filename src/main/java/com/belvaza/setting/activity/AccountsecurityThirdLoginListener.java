package com.belvaza.setting.activity;

import com.belvaza.social.login.SocialAccount;
import com.belvaza.social.login.ThirdPartyLoginListener;

class AccountsecurityThirdLoginListener implements ThirdPartyLoginListener {
    AccountsecurityThirdLoginListener(AccountsecurityDetailAcivity activity, String thirdType) {
        this.activity = activity;
        this.thirdType = thirdType;
    }

    @Override
    public void onSuccess(SocialAccount account) {
        activity.dismissProgress();
        if (account != null) {
            activity.associationRequest.setUnionid(account.getUnionid());
            activity.associationRequest.setNickname(account.getNickname());
            // Fills the shared associationRequest with action "1", the type and the account's
            // unionid, nickname and avatar before binding.
            activity.associationRequest.setAction("1");
            activity.associationRequest.setType(thirdType);
            activity.associationRequest.setThirdImgUrl(account.getAvatarUrl());
            activity.bindThirdAccount(thirdType, account, activity.associationRequest);
        } else {
            activity.updateBindState(thirdType, null);
        }
    }

    @Override
    public void onFailure(String message) {
        activity.dismissProgress();
        // Failure and cancel both reset the bind state to null, and then show a toast.
        activity.updateBindState(thirdType, null);
        activity.showToast(message);
    }

    @Override
    public void onCancel() {
        activity.dismissProgress();
        activity.updateBindState(thirdType, null);
        activity.showToast("取消授权");
    }

    final AccountsecurityDetailAcivity activity;
    final String thirdType;
}
