package com.belvaza.ui.activity.mysetting.secret.request;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultPayResResult;
import com.belvaza.rest.entities.DefaultPayResponseData;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.LogUtil2;

class DeleteResponseListener implements ResponseCallback {
    final ShieldUserDeleter owner;
    final ShieldUserDeleter.DeleteCallback callback;

    DeleteResponseListener(ShieldUserDeleter paramShieldUserDeleter, ShieldUserDeleter.DeleteCallback paramCallback) {
        this.owner = paramShieldUserDeleter;
        this.callback = paramCallback;
    }

    public void handleResult(DefaultPayResResult defaultPayResulttoast) {
        if (defaultPayResulttoast != null) {
            if (this.callback != null) {
                ToastHelper.show(this.owner.context, "");
                this.callback.onDeleted();
            }
            LogUtil2.log("" + defaultPayResulttoast.getData());
        }
    }

    @Override
    public ResponseData<DefaultPayResResult> createResponseData() {
        return new DefaultPayResponseData();
    }

    @Override
    public void onError(Exception paramException) {
        onFailure(paramException.getMessage());
    }

    @Override
    public void onFailure(String paramString) {
        ToastHelper.show(this.owner.context, "");
    }

    @Override
    public void onSuccess(Object paramT) {
        handleResult((DefaultPayResResult) paramT);
    }
}
