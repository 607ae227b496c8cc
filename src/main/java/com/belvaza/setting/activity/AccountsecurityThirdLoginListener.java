/*
 * Receives the outcome of a third-party authorization for the account security screen, and each
 * outcome first dismisses the activity's progress. A non-null account fills the activity's shared
 * req and starts setAssociation for thirdType. A null account, a failure or a cancel instead
 * resets that type's state through updateAccountState with null.
 */
package com.belvaza.setting.activity;

import com.belvaza.social.auth.SocialAccount;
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
            activity.req.setUnionid(account.getUnionid());
            activity.req.setNickname(account.getNickname());
            // Fills the activity's shared request (req) with action "1", the type and the account's
            // unionid, nickname and avatar before binding.
            activity.req.setAction("1");
            activity.req.setType(thirdType);
            activity.req.setThirdImgUrl(account.getAvatarUrl());
            activity.setAssociation(thirdType, account, activity.req);
        } else {
            // A success without an account is handled like a failure: the state for thirdType is
            // reset, but no toast is shown.
            activity.updateAccountState(thirdType, null);
        }
    }

    @Override
    public void onFailure(String message) {
        activity.dismissProgress();
        activity.updateAccountState(thirdType, null);
        // Unlike onCancel, the toast shows whatever message the login layer passed in.
        activity.showToast(message);
    }

    @Override
    public void onCancel() {
        activity.dismissProgress();
        activity.updateAccountState(thirdType, null);
        activity.showToast("取消授权");
    }

    final AccountsecurityDetailAcivity activity;
    final String thirdType;
}
