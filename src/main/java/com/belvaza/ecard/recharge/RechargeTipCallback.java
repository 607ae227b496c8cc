/*
 * Handles the recharge-tip response requested by RechargeTipDialog.fetchRechargeTip. A result with
 * non-null data is passed to the TipListener, and the data is logged either way. Failures and
 * exceptions show the message as a toast when a context was supplied, without telling the
 * listener.
 */
package com.belvaza.ecard.recharge;

import android.content.Context;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultPayResResult;
import com.belvaza.rest.entities.DefaultPayResponseData;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.LogUtil2;

class RechargeTipCallback implements ResponseCallback {

    final Context context;
    final RechargeTipDialog manager;
    final RechargeTipDialog.TipListener listener;

    RechargeTipCallback(RechargeTipDialog manager, RechargeTipDialog.TipListener listener, Context context) {
        this.manager = manager;
        this.listener = listener;
        this.context = context;
    }

    public void onTipSuccess(DefaultPayResResult result) {
        // With a null result, null data or a null listener the listener is never called, so
        // callers see no difference between an empty tip and no response.
        if (result != null && result.getData() != null) {
            if (listener != null) {
                listener.onTipResult(result);
                String data = result.getData();
            }
        }
        LogUtil2.info("获取值页新增提示弹层：" + (result != null ? result.getData() : null));
    }

    @Override
    public ResponseData<DefaultPayResResult> createResponseData() {
        return new DefaultPayResponseData();
    }

    @Override
    public void onError(java.lang.Exception e) {
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String message) {
        if (context != null) {
            ToastHelper.show(context, message);
        }
    }

    @Override
    public void onSuccess(Object data) {
        onTipSuccess((DefaultPayResResult) data);
    }
}
