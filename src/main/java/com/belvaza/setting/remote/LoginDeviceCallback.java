/*
 * Adapts the network layer's callback for the login-device lookup. createResponseData supplies the
 * parser. onSuccess casts the parsed object to the result type. When a listener is set, the
 * result's H5 URL and switch are written to the debug log before the result is forwarded. onError
 * passes the exception's message to onFailure.
 */
package com.belvaza.setting.remote;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.setting.model.GetLoginDeviceReqponse;
import com.belvaza.setting.model.GetLoginDeviceReslut;
import com.belvaza.utils.LogUtil2;

class LoginDeviceCallback implements ResponseCallback {

    final LoginDeviceApi api;

    final LoginDeviceApi.LoginDeviceListener listener;

    LoginDeviceCallback(LoginDeviceApi api, LoginDeviceApi.LoginDeviceListener listener) {
        this.api = api;
        this.listener = listener;
    }

    public void deliverResult(GetLoginDeviceReslut resut) {
        if (listener != null) {
            LogUtil2.debug("" + resut.getH5Url() + "" + resut.isLoginDeviceSwitch());
            listener.onLoginDeviceResult(resut);
        }
    }

    @Override
    public ResponseData<GetLoginDeviceReslut> createResponseData() {
        return new GetLoginDeviceReqponse();
    }

    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onSuccess(Object obj) {
        deliverResult((GetLoginDeviceReslut) obj);
    }
}
