/*
 * Handles the reply to the CAS login request sent by BeiYouLoginActivity. The reply is parsed as
 * LoginResponseData, and success, error and failure are each routed back to that activity.
 */
package com.belvaza.ui.activity;

import android.os.Message;

import com.beldatix.mobile.app.AppBeanFactory;
import com.beldatix.mobile.client.ResponseData;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.login.LoginResponseData;
import com.belvaza.rest.entities.login.LoginUserResult;

class CasLoginCallback implements ResponseCallback<LoginUserResult> {

    final BeiYouLoginActivity activity;

    CasLoginCallback(BeiYouLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseData<LoginUserResult> createResponseData() {
        return new LoginResponseData();
    }

    @Override
    public void onSuccess(LoginUserResult data) {
        activity.getApplicationPreference().setToken(data.getToken());
        activity.getApplicationPreference().setUserInfo(data);
        // The cast assumes the global factory is an AppBeanFactory. The user stored here is what
        // BaseActivity.getLoginUser returns later.
        AppBeanFactory bf = (AppBeanFactory) BeanFactoryHelper.getBeanFactory();
        bf.putBean(LoginUserResult.class, data);
        System.out.println(data);
        activity.navigatorToIndexPage();
    }

    @Override
    public void onError(Exception error) {
        Message msg = new Message();
        // The error goes to errHandler instead of being shown directly; the text may be null if
        // the exception has no message.
        msg.what = 2;
        msg.obj = error.getMessage();
        activity.errHandler.sendMessage(msg);
    }

    @Override
    public void onFailure(String cause) {
        activity.showToastMessage(cause);
        // An empty token replaces any stored one before the app returns to the regular login
        // screen.
        activity.getApplicationPreference().setToken("");
        activity.navigatorToAuthorizedPage();
    }
}
