/*
 * After a successful profile update request, writes the submitted nickname and sex into the shared
 * login user and marks the nickname as checked with completeType 2. It then saves the user to
 * application preference and broadcasts the user info change action. A failed request changes
 * nothing.
 */
package com.belvaza.ui.activity;

import android.content.Intent;

import com.beldatix.mobile.client.ResponseData;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.rest.entities.login.LoginUserResult;

class UserInfoUpdateCallback implements ResponseCallback {
    final IndexActivity activity;
    final String nickname;
    final String sex;

    UserInfoUpdateCallback(IndexActivity activity, String nickname, String sex) {
        this.activity = activity;
        this.nickname = nickname;
        this.sex = sex;
    }

    public void applyUserInfo(DefaultResResult result) {
        // The user is read from the bean factory, not from the activity field, so this step needs
        // a LoginUserResult bean to be present.
        this.activity.loginUser = BeanFactoryHelper.getBeanFactory().getBean(LoginUserResult.class);
        this.activity.loginUser.setCheckNickname(true);
        this.activity.loginUser.setNickname(nickname);
        this.activity.loginUser.setSex(sex);
        this.activity.loginUser.setCompleteType(2);
        this.activity.getApplicationPreference().setUserInfo(this.activity.loginUser);
        Intent intent = new Intent();
        intent.setAction("com.belvaza.ui.activity.mysetting.userinfo_change");
        // This action is the same one that UserInfoChangeReceiver handles by reloading the user
        // and refreshing the shortcuts and the tab.
        this.activity.sendBroadcast(intent);
    }

    public ResponseData<DefaultResResult> createResponseData() {
        return new DefaultResponseData();
    }

    public void onError(Exception e) {
        this.onFailure(e.getMessage());
    }

    public void onFailure(String message) {
    }

    @Override
    public void onSuccess(Object result) {
        this.applyUserInfo((DefaultResResult) result);
    }
}
