/*
 * Completes a login from MessageLoginAndRegistActivity. On success it stores the token, the login
 * name and the user record in the application preferences, and registers the user bean with the
 * factory. It then clears the activity stack, opens IndexActivity and finishes the current screen.
 * Errors and failures only show a toast.
 */
package com.belvaza.ui.activity;

import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.app.ui.AbstractActivity;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.login.LoginResponseData;
import com.belvaza.rest.entities.login.LoginUserResult;

class LoginCallback implements ResponseCallback {
    final MessageLoginAndRegistActivity activity;

    LoginCallback(MessageLoginAndRegistActivity activity) {
        this.activity = activity;
    }

    public void onLoginSuccess(LoginUserResult response) {
        activity.getApplicationPreference().setToken(
                response.getToken());
        // The login name comes from the phone number the activity holds, not from the server
        // reply.
        activity.getApplicationPreference().setLoginName(activity.phoneNumber);// 记录本次登录帐号
        activity.getApplicationPreference().setUserInfo(response);
        activity.addLoginUserBeanToFactory(response);
        AbstractActivity.clearActivitiesFromStack();
        AppUtils.startActivity(activity, IndexActivity.class);
        activity.finish();
    }

    @Override
    public ResponseData<LoginUserResult> createResponseData() {
        return new LoginResponseData();
    }

    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.showToastMessage(errorMessage);
    }

    @Override
    public void onSuccess(Object result) {
        onLoginSuccess((LoginUserResult) result);
    }
}
