/*
 * Issues the three device-account security requests: status query, auth code request and SMS
 * validation. Each method builds its request data, posts its method name and JSON body
 * asynchronously through a new SessionNetClient, and passes a matching ResponseCallback that
 * forwards the outcome to the caller's callback. The methods return at once, results arrive only
 * through the callbacks, and no state is kept between calls.
 */
package com.belvaza.ecard.recharge;

import com.belvaza.ecard.model.DeviceAccountSecurityAuthCodeReqData;
import com.belvaza.ecard.model.DeviceAccountSecurityQueryReqData;
import com.belvaza.ecard.model.DeviceAccountSecurityValidateSmsReqData;
import com.belvaza.net.SessionNetClient;

public class DeviceAccountSecurityManager {
    /**
     * SecurityQueryResponseCallback treats STATUS_ENABLED as bound and every other value as
     * unbound.
     */
    private static final int STATUS_DISABLED = 0;
    /**
     * Package-private so SecurityQueryResponseCallback in this package can compare the reply
     * status with it.
     */
    static final int STATUS_ENABLED = 1;

    public interface AuthCodeCallback {
        void onFailure(String str);

        void onSuccess();
    }

    public interface SecurityQueryCallback {
        void onBound();

        void onError(String str);

        /**
         * Receives the mobile from the query reply; onError instead receives the failure or
         * exception message.
         */
        void onUnbound(String str);
    }

    public interface ValidateSmsCallback {
        void onFailure(String str);

        void onSuccess();
    }

    public void queryStatus(SecurityQueryCallback callback) {
        DeviceAccountSecurityQueryReqData reqData = new DeviceAccountSecurityQueryReqData();
        new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new SecurityQueryResponseCallback(this, callback));
    }

    public void requestAuthCode(AuthCodeCallback callback) {
        DeviceAccountSecurityAuthCodeReqData reqData = new DeviceAccountSecurityAuthCodeReqData();
        new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new AuthCodeResponseCallback(this, callback));
    }

    public void validateSms(String sms, ValidateSmsCallback callback) {
        DeviceAccountSecurityValidateSmsReqData reqData = new DeviceAccountSecurityValidateSmsReqData();
        // The code must be set before toJsonString below, since the body is serialized from the
        // request data at that point.
        reqData.setSms(sms);
        new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new ValidateSmsResponseCallback(this, callback));
    }
}
