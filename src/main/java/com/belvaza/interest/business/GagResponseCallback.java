/*
 * Reports the result of a gag request as toasts in the manager's context. A failure shows the
 * server message and a success shows a fixed confirmation.
 */
package com.belvaza.interest.business;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.ui.widget.ToastHelper;

/**
 * @description: 禁言用户回调类
 */
class GagResponseCallback implements ResponseCallback {

    final GagDialogManager owner;

    GagResponseCallback(GagDialogManager manager) {
        this.owner = manager;
    }

    @Override
    public ResponseData<DefaultResResult> createResponseData() {
        // The reply is parsed into the default response type, because only success or failure
        // matters here.
        return new DefaultResponseData();
    }

    @Override
    public void onError(Exception exception) {
        // Exceptions are turned into the failure path, so the user sees the exception message as a
        // failure toast.
        onFailure(exception.getMessage());
    }

    @Override
    public void onFailure(String message) {
        ToastHelper.showFailure(owner.context, message);
    }

    @Override
    public void onSuccess(Object result) {
        ToastHelper.show(owner.context, "禁言用户成功");
    }
}
