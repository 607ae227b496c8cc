/*
 * Connects the network client's ResponseCallback to a ShieldUserListCallback. createResponseData
 * picks GetShieldUserResponseData as the parse target, and onSuccess casts the parsed object and
 * hands it to handleResult. A non-null result goes to onResult and a null one to onFailure. Errors
 * and failures first show their message as a toast and then call onFailure. Every path allows a
 * null callback.
 */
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

    ShieldUserListResponseListener(ShieldUserListRequester requester, ShieldUserListRequester.ShieldUserListCallback listCallback) {
        this.owner = requester;
        this.callback = listCallback;
    }

    public void handleResult(GetShieldUserResult result) {
        if (result != null) {
            if (this.callback != null) {
                this.callback.onResult(result);
            }
            LogUtil2.log("" + result);
        } else if (this.callback != null) {
            this.callback.onFailure();
        }
    }

    @Override
    public ResponseData<GetShieldUserResult> createResponseData() {
        return new GetShieldUserResponseData();
    }

    @Override
    public void onError(Exception e) {
        // getMessage() can return null, and that null is passed straight on to the toast.
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String message) {
        ToastHelper.show(this.owner.context, message);
        if (this.callback != null) {
            this.callback.onFailure();
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleResult((GetShieldUserResult) result);
    }
}
