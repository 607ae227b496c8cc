package com.belvaza.basebusiness.business;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.basebusiness.model.GetVerificationCodeResponseData;
import com.belvaza.basebusiness.model.ThirdLoginNoPhoneNoSchoolReqData;
import com.belvaza.net.ResponseCallback;

/**
 * Result of a third-party login. The platform type and the nickname of the request are kept as
 * the last third-party login, and state goes back with any error.
 */
class ThirdLoginCallback implements ResponseCallback {
    final LoginManager owner;
    final int state;
    final ThirdLoginNoPhoneNoSchoolReqData requestData;

    ThirdLoginCallback(LoginManager owner, int state, ThirdLoginNoPhoneNoSchoolReqData requestData) {
        this.owner = owner;
        this.state = state;
        this.requestData = requestData;
    }

    @Override
    public ResponseData<String> createResponseData() {
        return new GetVerificationCodeResponseData();
    }

    @Override
    public void onSuccess(Object result) {
        owner.handleLoginResponse(LoginManager.MODE_THIRD_PARTY, (String) result, state,
                requestData.getType(), requestData.getNickname());
    }

    @Override
    public void onFailure(String message) {
        if (owner.loginListener != null) {
            owner.loginListener.onLoginFailed("", state, message);
        }
    }

    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }
}
