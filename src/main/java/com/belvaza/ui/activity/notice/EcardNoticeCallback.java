/*
 * Takes the e-card notice list response for EcardNoticeActivityNew and updates its list view,
 * adapter, empty view and badge. handleResult and onFailure both close the refresh indicator and
 * update the empty view, but only failure shows a toast. onError passes its exception message
 * through onFailure. The activity's pageState decides how the rows land, so it has to hold the
 * right value when the response returns.
 */
package com.belvaza.ui.activity.notice;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.message.EcardNoticeResponseData;
import com.belvaza.rest.entities.message.EcardNoticeResult;

class EcardNoticeCallback implements ResponseCallback {
    final EcardNoticeActivityNew activity;

    EcardNoticeCallback(EcardNoticeActivityNew activity) {
        super();
        this.activity = activity;
    }

    @Override
    public ResponseData<EcardNoticeResult> createResponseData() {
        return new EcardNoticeResponseData();
    }

    public void handleResult(EcardNoticeResult result) {
        activity.finishRefresh();
        if (result != null) {
            // Twenty or more rows keep load-more on, while 12 rows or a null list turns it off as
            // the last page.
            if (result.getRows() != null && result.getRows().size() >= 20) {
                activity.listView.setPullLoadEnable(true);
            } else {
                activity.listView.setPullLoadEnable(false);
            }
            if (result.getRows() != null) {
                // STATE_REFRESH replaces the rows and STATE_LOAD_MORE appends them. Any other value
                // leaves them unchanged.
                if (activity.pageState == EcardNoticeActivityNew.STATE_REFRESH) {
                    activity.adapter.setDataList(result.getRows());
                } else if (activity.pageState == EcardNoticeActivityNew.STATE_LOAD_MORE) {
                    activity.adapter.appendDataList(result.getRows());
                }
            }
        }
        // Unlike the app-notice callback, the empty view and badge update here even when the
        // result is null.
        activity.updateEmptyView();
        activity.clearBadge();
    }

    @Override
    public void onSuccess(Object result) {
        handleResult((EcardNoticeResult) result);
    }

    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String result) {
        activity.finishRefresh();
        activity.updateEmptyView();
        activity.showToastMessage(result);
    }
}
