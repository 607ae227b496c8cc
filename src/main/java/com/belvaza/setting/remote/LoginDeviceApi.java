/*
 * Starts an asynchronous login-device lookup. A new request is serialized to JSON and posted
 * through a new session client, and the callback reports the parsed result to the listener.
 */
package com.belvaza.setting.remote;

import com.belvaza.net.SessionNetClient;
import com.belvaza.setting.model.GetLoginDeviceReq;
import com.belvaza.setting.model.GetLoginDeviceReslut;

public class LoginDeviceApi {

    public void getLoginDevice(LoginDeviceListener listener){
        GetLoginDeviceReq req = new GetLoginDeviceReq();
        SessionNetClient netClient = new SessionNetClient();
        netClient.postAsync(req.getRequestMethod(), req.toJsonString(),new LoginDeviceCallback(this,listener));
    }

    public interface LoginDeviceListener{
        void onLoginDeviceResult(GetLoginDeviceReslut result);
    }
}
