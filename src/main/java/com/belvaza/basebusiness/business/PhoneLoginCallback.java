/*
 * Response callback for the SMS-code login or registration; each outcome goes to the LoginManager
 * it was built with, and an exception is reported through onFailure with its message.
 */
package com.belvaza.basebusiness.business;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.basebusiness.model.GetVerificationCodeResponseData;
import com.belvaza.net.ResponseCallback;

/**
 * Result of logging in (or registering) with the phone and its SMS code.
 */
class PhoneLoginCallback implements ResponseCallback {
    final LoginManager owner;

    PhoneLoginCallback(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public ResponseData<String> createResponseData() {
        // GetVerificationCodeResponseData yields the whole reply text, which onSuccess casts to
        // String.
        return new GetVerificationCodeResponseData();
    }

    @Override
    public void onSuccess(Object result) {
        owner.handleLoginResponse(LoginManager.MODE_PHONE, (String) result, 0, null, null);
    }

    @Override
    public void onFailure(String message) {
        if (owner.loginListener != null) {
            // Failures carry an empty first argument and state 0.
            owner.loginListener.onLoginFailed("", 0, message);
        }
    }

    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }
}
