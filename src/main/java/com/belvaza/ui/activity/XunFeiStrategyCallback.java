/*
 * Stores the strategy data from the policy request in the activity's preference through
 * setAdCelve. A null result, an error or a failure leaves the stored value as it was.
 */
package com.belvaza.ui.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.bbs.model.GetXunFeiCeLveResPonseData;
import com.belvaza.bbs.model.GetXunFeiCeLveResult;
import com.belvaza.net.ResponseCallback;

class XunFeiStrategyCallback implements ResponseCallback {
    final IndexActivity activity;

    XunFeiStrategyCallback(IndexActivity activity) {
        this.activity = activity;
    }

    public void handleStrategyResult(GetXunFeiCeLveResult result) {
        if (result != null) {
            // Only result.getData() is passed on, and it is passed even when that data is null.
            this.activity.preference.setAdCelve(result.getData());
        }

    }

    public ResponseData<GetXunFeiCeLveResult> createResponseData() {
        return new GetXunFeiCeLveResPonseData();
    }

    public void onError(Exception e) {
        this.onFailure(e.getMessage());
    }

    public void onFailure(String message) {
    }

    @Override
    public void onSuccess(Object result) {
        this.handleStrategyResult((GetXunFeiCeLveResult) result);
    }
}
