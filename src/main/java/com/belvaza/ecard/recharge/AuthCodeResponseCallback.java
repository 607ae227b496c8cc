/*
 * Forwards the reply to DeviceAccountSecurityManager.requestAuthCode to the caller's
 * AuthCodeCallback. createResponseData supplies the reply container; a success calls onSuccess
 * without passing on any field of the result, and a failure or exception calls onFailure with a
 * message. With a null callback every outcome is dropped.
 */
package com.belvaza.ecard.recharge;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.ecard.model.DeviceAccountSecurityAuthCodeResponseData;
import com.belvaza.ecard.model.DeviceAccountSecurityAuthCodeResult;
import com.belvaza.net.ResponseCallback;

class AuthCodeResponseCallback implements ResponseCallback {
    final DeviceAccountSecurityManager owner;
    final DeviceAccountSecurityManager.AuthCodeCallback callback;

    AuthCodeResponseCallback(DeviceAccountSecurityManager owner, DeviceAccountSecurityManager.AuthCodeCallback authCodeCallback) {
        this.owner = owner;
        this.callback = authCodeCallback;
    }

    @Override
    public ResponseData<DeviceAccountSecurityAuthCodeResult> createResponseData() {
        return new DeviceAccountSecurityAuthCodeResponseData();
    }

    @Override
    public void onSuccess(Object data) {
        handleAuthCodeResult((DeviceAccountSecurityAuthCodeResult) data);
    }

    public void handleAuthCodeResult(DeviceAccountSecurityAuthCodeResult result) {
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
        // getMessage may return null, in which case onFailure and the caller's callback receive
        // null.
        onFailure(exception.getMessage());
    }
}
