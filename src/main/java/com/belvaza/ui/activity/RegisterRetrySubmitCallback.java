/*
 * Handles the reply to a repeated registration submit from Register_InputPhoneNumActivity. The two
 * strings captured at construction are passed unchanged to handleRetryResult once the server
 * accepts, so the activity can act on the same pair it started with. onError forwards the
 * exception message to onFailure, which shows it as a toast.
 */
package com.belvaza.ui.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;

class RegisterRetrySubmitCallback implements ResponseCallback {
    final Register_InputPhoneNumActivity activity;
    final String first;
    final String second;

    RegisterRetrySubmitCallback(Register_InputPhoneNumActivity activity, String first, String second) {
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    public void onRetrySuccess(DefaultResResult response) {
        activity.handleRetryResult(first, second);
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
        onRetrySuccess((DefaultResResult) result);
    }
}
