/*
 * Receives the reply to a third-party order payment request and passes its data string to
 * ThirdOrderDetailActivity.handlePayData. Failures and exceptions only show a toast with the
 * reason.
 */
package com.belvaza.ui.activity.ecard;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultPayResResult;
import com.belvaza.rest.entities.DefaultPayResponseData;

class ThirdOrderPayCallback implements ResponseCallback<DefaultPayResResult> {

    final ThirdOrderDetailActivity activity;

    ThirdOrderPayCallback(ThirdOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseData<DefaultPayResResult> createResponseData() {
        return new DefaultPayResponseData();
    }

    @Override
    public void onSuccess(DefaultPayResResult data) {
        handleResult(data);
    }

    @Override
    public void onFailure(String reason) {
        activity.showToastMessage(reason);
    }

    @Override
    public void onError(Exception e) {
        // Exceptions are reported the same way, with their message as the toast text.
        onFailure(e.getMessage());
    }

    public void handleResult(DefaultPayResResult data) {
        String orderResultStr = data.getData();
        activity.handlePayData(orderResultStr);
    }
}
