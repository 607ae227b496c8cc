/*
 * After a successful profile update request, writes the submitted nickname and sex into the shared
 * login user and marks the nickname as checked with completeType 2. It then saves the user to
 * application preference, broadcasts the user info change action and closes the gender dialog. A
 * failure or an error only closes the dialog.
 */
package com.belvaza.ui.activity;

import android.content.Intent;

import com.beldatix.mobile.client.ResponseData;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.rest.entities.login.LoginUserResult;

class UserInfoUpdateDialogCallback implements ResponseCallback {
    final IndexActivity activity;
    final String nickname;
    final String sex;

    UserInfoUpdateDialogCallback(IndexActivity activity, String nickname, String sex) {
        this.activity = activity;
        this.nickname = nickname;
        this.sex = sex;
    }

    public void applyUserInfoAndDismiss(DefaultResResult result) {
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
        this.activity.sendBroadcast(intent);
        // Dismissing last keeps the dialog open until the user is saved and the broadcast is sent.
        // On failure the dialog is still dismissed, but nothing is saved.
        this.activity.genderDialog.dismiss();
    }

    public ResponseData<DefaultResResult> createResponseData() {
        return new DefaultResponseData();
    }

    public void onError(Exception e) {
        this.onFailure(e.getMessage());
    }

    public void onFailure(String message) {
        this.activity.genderDialog.dismiss();
    }

    @Override
    public void onSuccess(Object result) {
        this.applyUserInfoAndDismiss((DefaultResResult) result);
    }
}
