/*
 * Reply handler for an unban request. Errors and failures show a failure toast in the manager's
 * context. Success shows a confirmation toast, then calls the listener if one was given.
 */
package com.belvaza.interest.business;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.ui.widget.ToastHelper;

/**
 * @description: 解禁用户回调类
 */
class UnbanResponseCallback implements ResponseCallback {

    final UnbanManager owner;

    final UnbanManager.UnbanListener listener;

    UnbanResponseCallback(UnbanManager unbanManager, UnbanManager.UnbanListener listener) {
        this.owner = unbanManager;
        this.listener = listener;
    }

    @Override
    public ResponseData<DefaultResResult> createResponseData() {
        return new DefaultResponseData();
    }

    @Override
    public void onError(Exception exception) {
        onFailure(exception.getMessage());
    }

    @Override
    public void onFailure(String message) {
        ToastHelper.showFailure(owner.context, message);
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast but never read; reaching onSuccess is what counts as success.
        onUnbanSuccess((DefaultResResult) result);
    }

    public void onUnbanSuccess(DefaultResResult result) {

        ToastHelper.show(owner.context,"解禁用户成功");
        if (listener != null) {
            listener.onUnbanned();
        }
    }
}
