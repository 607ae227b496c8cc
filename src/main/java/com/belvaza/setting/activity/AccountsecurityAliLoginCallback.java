/*
 * Handles the network reply that carries a signed login parameter for a third-party login started
 * from the account security screen. createResponseData supplies the reply parser. onSuccess passes
 * the result's sign to ThirdPartyLoginFactory and hands the login object, with thirdType, to the
 * activity's thirdLogin. onError goes through onFailure.
 */
package com.belvaza.setting.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.basebusiness.model.AliLoginResponse;
import com.belvaza.basebusiness.model.AliLoginResult;
import com.belvaza.net.ResponseCallback;
import com.belvaza.social.auth.ThirdPartyLoginFactory;

class AccountsecurityAliLoginCallback implements ResponseCallback<AliLoginResult> {
    AccountsecurityAliLoginCallback(AccountsecurityDetailAcivity activity, String thirdType) {
        this.activity = activity;
        this.thirdType = thirdType;
    }

    public void onAliLoginResult(AliLoginResult result) {
        // Only the sign from the reply is read. The thirdType given at construction is passed on
        // unchanged.
        activity.thirdLogin(ThirdPartyLoginFactory.create(activity, result.getSign()), thirdType);
    }

    @Override
    public ResponseData<AliLoginResult> createResponseData() {
        return new AliLoginResponse();
    }

    @Override
    public void onError(Exception error) {
        // Errors reuse the failure path, so both cases dismiss the progress indicator and show a
        // toast.
        onFailure(error.getMessage());
    }

    @Override
    public void onFailure(String message) {
        activity.dismissProgress();
        activity.showToast((new StringBuilder()).append("获取登录参数失败：").append(message).toString());
    }

    @Override
    public void onSuccess(AliLoginResult result) {
        onAliLoginResult(result);
    }

    final AccountsecurityDetailAcivity activity;
    final String thirdType;
}
