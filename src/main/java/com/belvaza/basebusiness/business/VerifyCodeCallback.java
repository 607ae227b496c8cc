/*
 * Turns the verification-code reply into VerificationCallback calls on the owning LoginManager.
 * The reply arrives as a raw JSON string. code_ "0" reports onVerifyCodeSent with the verifyType
 * the request used, and any other code reports onVerifyCodeFailed with message_. Errors and
 * failures also go to onVerifyCodeFailed, and when no verifyCallback is set every outcome is
 * dropped.
 */
package com.belvaza.basebusiness.business;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.basebusiness.model.GetVerificationCodeResponseData;
import com.belvaza.net.ResponseCallback;

class VerifyCodeCallback implements ResponseCallback {
    final LoginManager owner;
    final int verifyType;
    VerifyCodeCallback(LoginManager owner, int verifyType) {
        this.owner = owner;
        this.verifyType = verifyType;
    }

    public void handleVerifyResponse( String httpResult) {
        JSONObject jsonObject = JSONObject.parseObject(httpResult);
        if ("0".equals(jsonObject.getString("code_"))) {
            if (owner.verifyCallback != null) {
                owner.verifyCallback.onVerifyCodeSent(verifyType);
            }
        } else {
            if (owner.verifyCallback != null) {
                owner.verifyCallback.onVerifyCodeFailed(jsonObject.getString("message_"));
            }
        }
    }

    @Override
    public ResponseData<String> createResponseData() {
        return new GetVerificationCodeResponseData();
    }

    @Override
    public void onError(Exception e) {
        if (owner.verifyCallback != null) {
            // e.getMessage() may be null, and it is passed on unchanged.
            owner.verifyCallback.onVerifyCodeFailed(e.getMessage());
        }
    }

    @Override
    public void onFailure(String message) {
        if (owner.verifyCallback != null) {
            owner.verifyCallback.onVerifyCodeFailed(message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        String resultStr = (String) result;
        handleVerifyResponse(resultStr);
    }
}
