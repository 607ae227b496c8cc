/*
 * Handles the reply to a request that MessageLoginAndRegistActivity sends before changing the
 * mobile number. On success it re-enables the submit button, closes the progress dialog, opens
 * ModifyMobileActivity and finishes the current screen. On an error or failure it shows the
 * message as a toast.
 */
package com.belvaza.ui.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.ui.activity.mysetting.ModifyMobileActivity;

class ModifyMobileCallback implements ResponseCallback {
    final MessageLoginAndRegistActivity activity;

    ModifyMobileCallback(MessageLoginAndRegistActivity activity) {
        this.activity = activity;
    }

    public void onModifyMobileSuccess(DefaultResResult response) {
        activity.submitButton.setEnabled(true);
        activity.closeProgressDialog();
        // ModifyMobileActivity is opened before finish is called, so the user moves straight on to
        // the next step.
        activity.openActivity(ModifyMobileActivity.class);
        activity.finish();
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
    public void onFailure(String errorMsg) {
        activity.showToastMessage(errorMsg);
    }

    @Override
    public void onSuccess(Object result) {
        onModifyMobileSuccess((DefaultResResult) result);
    }
}
