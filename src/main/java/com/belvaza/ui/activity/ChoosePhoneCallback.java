/*
 * Completes the phone-choice request of MessageChoosePhoneActivity. The phone number is fixed at
 * construction and is handed to toMessageLogin once the server confirms. Any error or failure only
 * shows its message as a toast, and onError routes through onFailure with the exception message.
 */
package com.belvaza.ui.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;

class ChoosePhoneCallback implements ResponseCallback {
    final MessageChoosePhoneActivity activity;
    final String phone;

    ChoosePhoneCallback(MessageChoosePhoneActivity activity,String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    public void onChoosePhoneSuccess(DefaultResResult response) {
        activity.toMessageLogin(phone);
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
        onChoosePhoneSuccess((DefaultResResult) result);
    }
}
