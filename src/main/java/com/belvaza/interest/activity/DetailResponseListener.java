package com.belvaza.interest.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.interest.model.InterestDetail;
import com.belvaza.interest.model.InterestDetailResponseData;
import com.belvaza.net.ResponseCallback;

/**
 * The circle detail arrived: it fills the header and title, then the pinned posts are asked for
 * and, for the admin, the count of pending applications.
 */
class DetailResponseListener implements ResponseCallback {
    final InterestHomeActivity activity;

    DetailResponseListener(InterestHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseData<InterestDetail> createResponseData() {
        return new InterestDetailResponseData();
    }

    @Override
    public void onSuccess(Object response) {
        InterestDetail detail = (InterestDetail) response;
        if (detail == null) {
            onFailure("兴趣圈不存在");
            return;
        }
        activity.interestDetail = detail;
        activity.bbsAdapter.setDetail(detail);
        activity.titleText.setText(detail.getName());
        activity.requestTopBbs();
        activity.loadRedPointCount();
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.showToast(errorMsg);
        activity.refreshAdapterUi();
    }

    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }
}
