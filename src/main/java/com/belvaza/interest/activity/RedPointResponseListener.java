/*
 * Callback for the pending-application count on the management screen. The parser from
 * createResponseData yields an Integer. The red point on the application row appears only for a
 * count above zero, and failure or error hides it.
 */
package com.belvaza.interest.activity;

import android.view.View;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.interest.model.InterestRedPointResponseData;
import com.belvaza.net.ResponseCallback;

/**
 * Shows the red point on the application row while applications wait for the admin.
 */
class RedPointResponseListener implements ResponseCallback {
    final InterestManageActivity activity;

    RedPointResponseListener(InterestManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseData<Integer> createResponseData() {
        return new InterestRedPointResponseData();
    }

    @Override
    public void onSuccess(Object response) {
        Integer count = (Integer) response;
        // For example, null or 0 hides the point and 2 shows it.
        activity.redPointText.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.redPointText.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }
}
