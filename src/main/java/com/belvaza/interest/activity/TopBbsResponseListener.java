/*
 * Handles the pinned-posts response on the circle home. On success the rows go to the adapter's
 * header, then currentPage is reset and requestBbsPage is called, so the regular posts reload only
 * after the pinned set is in place. On failure it shows a toast and finishes the load through
 * refreshAdapterUi.
 */
package com.belvaza.interest.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.bbs.BbsIndexListResponse;
import com.belvaza.rest.entities.bbs.BbsIndexListResult;

/**
 * The pinned posts go into the header; then the posts are loaded again from the first page.
 */
class TopBbsResponseListener implements ResponseCallback {
    final InterestHomeActivity activity;

    TopBbsResponseListener(InterestHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseData<BbsIndexListResult> createResponseData() {
        return new BbsIndexListResponse();
    }

    @Override
    public void onSuccess(Object response) {
        BbsIndexListResult result = (BbsIndexListResult) response;
        // A null result clears the pinned posts, because setTopBbs turns null into an empty list.
        activity.bbsAdapter.setTopBbs(result == null ? null : result.getRows());
        // Reset to page 0 before the request so the post list starts again from its first page.
        activity.currentPage = 0;
        activity.requestBbsPage();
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
