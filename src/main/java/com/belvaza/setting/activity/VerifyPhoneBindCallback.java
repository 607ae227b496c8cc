/*
 * Handles the reply to the code check in the phone change flow. On success it re-enables resend,
 * resets the code boxes and opens the new phone screen. On error or failure it resets the boxes
 * and shows the message.
 */
package com.belvaza.setting.activity;

import android.content.Intent;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;

class VerifyPhoneBindCallback implements ResponseCallback<DefaultResResult> {
    VerifyPhoneBindCallback(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    public void onPhoneBindSuccess(DefaultResResult result) {
        activity.enableResend();
        // The code boxes are reset on both the success and the failure path.
        activity.codeInput.resetCode();
        Intent intent1 = new Intent(activity, SettingNewPhoneAcivity.class);
        activity.startActivity(intent1);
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
        activity.codeInput.resetCode();
        activity.showToast(message);
    }

    @Override
    public void onSuccess(DefaultResResult result) {
        onPhoneBindSuccess(result);
    }

    final VerifyPhoneActivity activity;
}
