package com.belvaza.ecard.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultPayResResult;
import com.belvaza.rest.entities.DefaultPayResponseData;

/**
 * Reply to the third-party order status query.
 */
class PayStatusResponseListener implements ResponseCallback<DefaultPayResResult> {
    final EcardChargePaywayActivity activity;

    PayStatusResponseListener(EcardChargePaywayActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseData<DefaultPayResResult> createResponseData() {
        return new DefaultPayResponseData();
    }

    @Override
    public void onSuccess(DefaultPayResResult result) {
        activity.handleQueryResult(result);
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.showErrorDialog(errorMsg);
    }

    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }
}
