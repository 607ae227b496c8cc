/*
 * Handles the reply to saving a new password. Success hands off to the activity's
 * onPasswordChanged without finishing the screen. Errors are turned into failures, which show the
 * message as a toast.
 */
package com.belvaza.setting.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;

class SettingNewPwdSaveCallback implements ResponseCallback<DefaultResResult> {
    SettingNewPwdSaveCallback(SettingNewPwdAcivity activity) {
        this.activity = activity;
    }

    /**
     * The result body is not read. Unlike SettingNewPwdSuccessCallback, this callback leaves the
     * activity open.
     */
    public void onPwdSaved(DefaultResResult result) {
        activity.onPasswordChanged();
    }

    @Override
    public ResponseData<DefaultResResult> createResponseData() {
        return new DefaultResponseData();
    }

    @Override
    public void onError(Exception error) {
        onFailure(error.getMessage());
    }

    @Override
    public void onFailure(String message) {
        activity.showToast(message);
    }

    @Override
    public void onSuccess(DefaultResResult result) {
        onPwdSaved(result);
    }

    final SettingNewPwdAcivity activity;
}
