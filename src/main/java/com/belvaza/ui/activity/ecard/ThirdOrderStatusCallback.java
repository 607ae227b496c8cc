/*
 * Checks the reply to an order status refresh for ThirdOrderDetailActivity. A data string equal to
 * success marks the order as paid, and any other value flags the payment as pending. refreshDone
 * is set after each handled result and after each failure, including exceptions routed through
 * onFailure.
 */
package com.belvaza.ui.activity.ecard;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultPayResResult;
import com.belvaza.rest.entities.DefaultPayResponseData;

class ThirdOrderStatusCallback implements ResponseCallback<DefaultPayResResult> {

    final ThirdOrderDetailActivity activity;

    ThirdOrderStatusCallback(ThirdOrderDetailActivity activity) {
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
        activity.refreshDone = true;
    }

    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }

    public void handleResult(DefaultPayResResult data) {
        String orderResultStr = data.getData();
        System.out.print("refreshOrderStatus orderResultStr=" + orderResultStr);
        // The comparison is exact and case-sensitive; any other value sets payPending instead of
        // calling onOrderPaid.
        if (orderResultStr.equals("success")) {
            activity.onOrderPaid();
        } else {
            activity.payPending = true;
        }
        activity.refreshDone = true;
    }
}
