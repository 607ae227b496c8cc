/*
 * Handles the reply to saving a new password and then leaves the screen, running onPasswordChanged
 * first and finish after it. Errors and failures only show the message, so the screen stays open
 * for another try.
 */
package com.belvaza.setting.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;

class SettingNewPwdSuccessCallback implements ResponseCallback<DefaultResResult> {
    SettingNewPwdSuccessCallback(SettingNewPwdAcivity activity) {
        this.activity = activity;
    }

    public void onPwdSavedAndExit(DefaultResResult result) {
        // The result body is not inspected, so any reply that reaches onSuccess counts as saved.
        activity.onPasswordChanged();
        activity.finish();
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
        onPwdSavedAndExit(result);
    }

    final SettingNewPwdAcivity activity;
}
