/*
 * Handles the GetToken response for RechargeManager.getToken and forwards the outcome to a
 * TokenListener, either RechargeCheckCallback or TokenPayCallback. On success the token is the
 * response's message field and is passed on directly. Failures and exceptions are posted to the
 * manager's main-looper handler and arrive as onTokenFailed.
 */
package com.belvaza.ecard.recharge;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultEcardResResult;
import com.belvaza.rest.entities.DefaultEcardResponseData;
import com.belvaza.utils.LogUtil2;

/**
 * 获取bankToken接口的回调，成功则通知状态，否则通知错误原因
 */
class TokenCallback implements ResponseCallback {

    final RechargeManager manager;
    final RechargeManager.TokenListener listener;

    TokenCallback(RechargeManager manager, RechargeManager.TokenListener listener) {
        this.manager = manager;
        this.listener = listener;

    }

    public void onTokenSuccess(DefaultEcardResResult result) {
        LogUtil2.info("获取银行token成功");
        // The token is passed on as is; requestBankList and submitBankRecharge split and parse it,
        // so a malformed token throws there.
        String token = result.get_message();
        if (listener != null) {
            listener.onTokenReceived(token);
        }
    }

    public void onTokenFailed(String message) {
        manager.handler.post(new TokenFailRunnable(this, message));
    }

    @Override
    public ResponseData<DefaultEcardResResult> createResponseData() {
        return new DefaultEcardResponseData();
    }

    @Override
    public void onError(java.lang.Exception e) {
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String message) {
        onTokenFailed(message);
    }

    @Override
    public void onSuccess(Object data) {
        onTokenSuccess((DefaultEcardResResult) data);
    }
}
