/*
 * Forwards the reply to DeviceAccountSecurityManager.validateSms to the caller's
 * ValidateSmsCallback. createResponseData supplies the reply container; a success calls onSuccess
 * without passing on any result field, and a failure or exception calls onFailure with a message.
 * With a null callback every outcome is dropped.
 */
package com.belvaza.ecard.recharge;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.ecard.model.DeviceAccountSecurityValidateSmsResponseData;
import com.belvaza.ecard.model.DeviceAccountSecurityValidateSmsResult;
import com.belvaza.net.ResponseCallback;

class ValidateSmsResponseCallback implements ResponseCallback {
    final DeviceAccountSecurityManager owner;
    final DeviceAccountSecurityManager.ValidateSmsCallback callback;

    ValidateSmsResponseCallback(DeviceAccountSecurityManager owner, DeviceAccountSecurityManager.ValidateSmsCallback validateSmsCallback) {
        this.owner = owner;
        this.callback = validateSmsCallback;
    }

    @Override
    public ResponseData<DeviceAccountSecurityValidateSmsResult> createResponseData() {
        return new DeviceAccountSecurityValidateSmsResponseData();
    }

    @Override
    public void onSuccess(Object data) {
        handleValidateSmsResult((DeviceAccountSecurityValidateSmsResult) data);
    }

    /**
     * Any reply that reaches onSuccess counts as validated; the result's contents are not checked
     * here.
     */
    public void handleValidateSmsResult(DeviceAccountSecurityValidateSmsResult result) {
        if (this.callback != null) {
            this.callback.onSuccess();
        }
    }

    @Override
    public void onFailure(String msg) {
        if (this.callback != null) {
            this.callback.onFailure(msg);
        }
    }

    @Override
    public void onError(Exception exception) {
        // getMessage may be null, so onFailure can receive null.
        onFailure(exception.getMessage());
    }
}
