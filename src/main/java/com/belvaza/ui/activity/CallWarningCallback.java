/*
 * Reacts to the reply of a request that places a verification phone call for
 * MessageLoginAndRegistActivity. Success shows a toast telling the user a call is being dialed and
 * to watch for it. Errors and failures both show the failure message as a toast.
 */
package com.belvaza.ui.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;

class CallWarningCallback implements ResponseCallback {
    final MessageLoginAndRegistActivity activity;

    CallWarningCallback(MessageLoginAndRegistActivity activity) {
        this.activity = activity;
    }

    public void onCallWarningShown(DefaultResResult response) {
        activity.showToastMessage("电话拨打中,请留意您的手机来电");
    }

    @Override
    public ResponseData<DefaultResResult> createResponseData() {
        return new DefaultResponseData();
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
        onCallWarningShown((DefaultResResult) result);
    }
}
