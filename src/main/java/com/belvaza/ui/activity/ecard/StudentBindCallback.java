/*
 * Handles the server reply to a student bind request for StudentBindActivity. A successful reply
 * is treated as the updated login user: it is registered in the bean factory, saved and broadcast,
 * and then the activity finishes with RESULT_OK. A failure or an exception closes the progress
 * dialog, enables the bind button again and shows the error.
 */
package com.belvaza.ui.activity.ecard;

import android.app.Activity;
import android.content.Intent;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.login.LoginResponseData;
import com.belvaza.rest.entities.login.LoginUserResult;

class StudentBindCallback implements ResponseCallback<LoginUserResult> {

    final StudentBindActivity activity;

    StudentBindCallback(StudentBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseData<LoginUserResult> createResponseData() {
        return new LoginResponseData();
    }

    @Override
    public void onSuccess(LoginUserResult data) {
        handleLogin(data);
    }

    @Override
    public void onFailure(String reason) {
        activity.closeProgressDialog();
        activity.bindButton.setEnabled(true);
        activity.showBindError(reason);
    }

    @Override
    public void onError(Exception e) {
        // Exceptions go through onFailure, so they get the same dialog, button and error handling,
        // with the exception message as the reason.
        onFailure(e.getMessage());
    }

    public void handleLogin(LoginUserResult data) {
        activity.addLoginUserBeanToFactory(data);
        activity.getApplicationPreference().setUserInfo(data);
        activity.setUserInfoChangeBroadcast();
        Intent resultIntent = new Intent();
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.bindSuccess = true;
        activity.finish();
    }
}
