/*
 * Turns the reply to DeviceAccountSecurityManager.queryStatus into one of three
 * SecurityQueryCallback calls. createResponseData supplies DeviceAccountSecurityQueryResponseData,
 * and onSuccess casts its result to DeviceAccountSecurityQueryResult, whose status picks onBound
 * or onUnbound. Failures and exceptions both go to onError with their message. With a null
 * callback every outcome is dropped.
 */
package com.belvaza.ecard.recharge;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.ecard.model.DeviceAccountSecurityQueryResponseData;
import com.belvaza.ecard.model.DeviceAccountSecurityQueryResult;
import com.belvaza.net.ResponseCallback;

class SecurityQueryResponseCallback implements ResponseCallback {
    final DeviceAccountSecurityManager owner;
    final DeviceAccountSecurityManager.SecurityQueryCallback callback;

    SecurityQueryResponseCallback(DeviceAccountSecurityManager owner, DeviceAccountSecurityManager.SecurityQueryCallback securityQueryCallback) {
        this.owner = owner;
        this.callback = securityQueryCallback;
    }

    @Override
    public ResponseData<DeviceAccountSecurityQueryResult> createResponseData() {
        return new DeviceAccountSecurityQueryResponseData();
    }

    @Override
    public void onSuccess(Object data) {
        handleQueryResult((DeviceAccountSecurityQueryResult) data);
    }

    public void handleQueryResult(DeviceAccountSecurityQueryResult result) {
        if (this.callback != null) {
            // Only STATUS_ENABLED counts as bound. Any other value reports unbound, along with the
            // mobile from the response.
            if (DeviceAccountSecurityManager.STATUS_ENABLED == result.getStatus()) {
                this.callback.onBound();
            } else {
                this.callback.onUnbound(result.getMobile());
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        if (this.callback != null) {
            // Transport failures go to onError, not onUnbound, so callers can tell a failed query
            // from an unbound account.
            this.callback.onError(msg);
        }
    }

    @Override
    public void onError(Exception exception) {
        // getMessage may be null, so onError can receive null.
        onFailure(exception.getMessage());
    }
}
