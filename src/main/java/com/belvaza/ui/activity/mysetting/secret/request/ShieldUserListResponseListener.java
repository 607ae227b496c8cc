package com.belvaza.ui.activity.mysetting.secret.request;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.ui.activity.mysetting.secret.model.GetShieldUserResponseData;
import com.belvaza.ui.activity.mysetting.secret.model.GetShieldUserResult;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.LogUtil2;

class ShieldUserListResponseListener implements ResponseCallback {
    final ShieldUserListRequester owner;
    final ShieldUserListRequester.ShieldUserListCallback callback;

    ShieldUserListResponseListener(ShieldUserListRequester paramShieldUserListRequester, ShieldUserListRequester.ShieldUserListCallback paramShieldUserListCallback) {
        this.owner = paramShieldUserListRequester;
        this.callback = paramShieldUserListCallback;
    }

    public void handleResult(GetShieldUserResult cardWithQuanziFriendResult) {
        if (cardWithQuanziFriendResult != null) {
            if (this.callback != null) {
                this.callback.onResult(cardWithQuanziFriendResult);
            }
            LogUtil2.log("" + cardWithQuanziFriendResult);
        }
    }

    @Override
    public ResponseData<GetShieldUserResult> createResponseData() {
        return new GetShieldUserResponseData();
    }

    @Override
    public void onError(Exception paramException) {
        onFailure(paramException.getMessage());
    }

    @Override
    public void onFailure(String paramString) {
        ToastHelper.show(this.owner.context, paramString);
    }

    @Override
    public void onSuccess(Object paramT) {
        handleResult((GetShieldUserResult) paramT);
    }
}
