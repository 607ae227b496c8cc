/*
 * Handles a successful resend of the SMS code for MessageLoginAndRegistActivity. It tells the user
 * the message was resent, resets the countdown to 90 seconds, disables the send-code view and
 * starts a new CountdownThread. Failures only show a toast.
 */
package com.belvaza.ui.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;

class ResendCodeCallback implements ResponseCallback {
    final MessageLoginAndRegistActivity activity;

    ResendCodeCallback(MessageLoginAndRegistActivity activity) {
        this.activity = activity;
    }

    public void onResendSuccess(DefaultResResult response) {
        activity.showToastMessage("已重发短信，请注意查收。");
        // The counter must be set before the thread starts, because CountdownHandler displays
        // countdownSeconds and re-enables sending only when it reads 0.
        activity.countdownSeconds = 90;
        activity.sendCodeView.setEnabled(false);
        activity.new CountdownThread().start();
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
        onResendSuccess((DefaultResResult) result);
    }
}
