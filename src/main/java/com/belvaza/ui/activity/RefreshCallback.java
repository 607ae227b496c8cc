/*
 * Handles a successful mobile-binding reply for MessageLoginAndRegistActivity. It restores the
 * submit button, closes the progress dialog, shows the bind-success dialog and then saves the
 * binding. Errors and failures, including exceptions passed through onFailure, show their message
 * as a toast.
 */
package com.belvaza.ui.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;

class RefreshCallback implements ResponseCallback {
    final MessageLoginAndRegistActivity activity;

    RefreshCallback(MessageLoginAndRegistActivity activity) {
        this.activity = activity;
    }

    public void onRefreshSuccess(DefaultResResult response) {
        activity.submitButton.setEnabled(true);
        activity.closeProgressDialog();
        activity.showBindSuccessDialog();
        activity.saveMobileBinding();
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
        onRefreshSuccess((DefaultResResult) result);
    }
}
