/*
 * Handles the server's reply to the request for Alipay login parameters. createResponseData
 * supplies the parser for that reply. On success, the returned sign starts a third-party login
 * built by ThirdPartyLoginFactory. A failure or exception ends the loading state and shows the
 * message in a toast.
 */
package com.belvaza.basebusiness.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.basebusiness.model.AliLoginResponse;
import com.belvaza.basebusiness.model.AliLoginResult;
import com.belvaza.net.ResponseCallback;
import com.belvaza.social.auth.ThirdPartyLoginFactory;

/**
 * The server issues the sign Alipay authorization needs; with it the Alipay login starts.
 */
class AlipayLoginListener implements ResponseCallback<AliLoginResult> {

    AlipayLoginListener(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public ResponseData<AliLoginResult> createResponseData() {
        return new AliLoginResponse();
    }

    @Override
    public void onSuccess(AliLoginResult result) {
        // The login type is read from the activity when the reply arrives, not when the request
        // was made.
        activity.loginWithThirdParty(ThirdPartyLoginFactory.create(activity, result.getSign()), activity.thirdPartyType);
    }

    @Override
    public void onFailure(String message) {
        activity.dismissLoading();
        activity.showToast("获取登录参数失败：" + message);
    }

    @Override
    public void onError(Exception e) {
        // Exceptions take the failure path; a null message shows as "null".
        onFailure(e.getMessage());
    }
}
