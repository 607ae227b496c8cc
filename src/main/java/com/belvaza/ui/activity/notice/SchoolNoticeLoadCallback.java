/*
 * Handles the school notice list response. On success it stops the spinner, passes any rows to the
 * activity, and enables load-more only for a full page. It then rewrites the cache, shows or hides
 * the empty-state text, and clears the school unread count. A failure only stops the spinner, and
 * an exception does the same through the activity's handler.
 */
package com.belvaza.ui.activity.notice;

import android.view.View;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.message.XXXXTZ001ResponseData;
import com.belvaza.rest.entities.message.XXXXTZ001Result;

class SchoolNoticeLoadCallback implements ResponseCallback {

    final SchoolNoticeActivity activity;

    SchoolNoticeLoadCallback(SchoolNoticeActivity activity) {
        this.activity = activity;
    }

    public void onLoadSuccess(XXXXTZ001Result result) {
        activity.finishRefresh();
        if (result != null && result.getRows() != null && result.getRows().size() > 0) {
            activity.updateList(result);
            // Compares against the page size the result reports: with 10 per page, 10 rows turn
            // load-more on and 7 turn it off.
            if (result.getRows().size() == result.getPageSize()) {
                activity.listView.setPullLoadEnable(true);
            } else {
                activity.listView.setPullLoadEnable(false);
            }
        } else {
            // A null or empty result clears the list on refresh; on load-more the rows shown stay.
            if (activity.loadMode == SchoolNoticeActivity.REFRESH_MODE) {
                activity.adapter.clearData();
            }
            activity.listView.setPullLoadEnable(false);
        }
        // Runs on every success, so a refresh that came back empty also writes an empty cache.
        activity.cacheNotices();
        // The empty-state text follows the adapter contents after the update, not the size of this
        // response.
        if (activity.adapter.getData().size() > 0) {
            activity.emptyText.setVisibility(View.GONE);
        } else {
            activity.emptyText.setVisibility(View.VISIBLE);
        }
        // 清除未读数量
        activity.clearSchoolUnread();
    }

    @Override
    public ResponseData<XXXXTZ001Result> createResponseData() {
        return new XXXXTZ001ResponseData();
    }

    @Override
    public void onError(Exception exception) {
        // Goes through the handler instead of calling finishRefresh directly, so the UI work runs
        // on the handler's looper.
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.finishRefresh();
    }

    @Override
    public void onSuccess(Object result) {
        onLoadSuccess((XXXXTZ001Result) result);
    }
}
