/*
 * Handles the reply to a password login. On success it stores the token, the account name that was
 * typed, and the user info in the app preferences. It then registers the user with the activity,
 * clears the activity stack, opens the index page and finishes the login screen. A failure shows
 * the server's message, and an exception shows a fixed network hint.
 */
package com.belvaza.ui.activity;

import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.app.ui.AbstractActivity;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.login.LoginResponseData;
import com.belvaza.rest.entities.login.LoginUserResult;

/**
 * Result of LoginActivityNew's password login: saves the user and opens the index page.
 */
class PasswordLoginCallback implements ResponseCallback<LoginUserResult> {
    final LoginActivityNew activity;
    /**
     * The name as the user typed it, saved as the login name instead of any value from the reply.
     */
    final String account;

    PasswordLoginCallback(LoginActivityNew activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public ResponseData<LoginUserResult> createResponseData() {
        // LoginResponseData parses the reply into the LoginUserResult that onSuccess receives.
        return new LoginResponseData();
    }

    @Override
    public void onSuccess(LoginUserResult response) {
        activity.getApplicationPreference().setToken(response.getToken());
        activity.getApplicationPreference().setLoginName(account);// 记录本次登录帐号
        activity.getApplicationPreference().setUserInfo(response);
        activity.addLoginUserBeanToFactory(response);
        AbstractActivity.clearActivitiesFromStack();
        AppUtils.startActivity(activity, IndexActivity.class);
        activity.finish();
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.showToastMessage(errorMsg);
    }

    @Override
    public void onError(Exception e) {
        activity.showToastMessage("登录失败，请检查网络");
    }
}
