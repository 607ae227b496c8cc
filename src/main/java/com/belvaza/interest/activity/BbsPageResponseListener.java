/*
 * Handles one page of the circle's posts. In refresh mode it rebuilds the adapter with
 * notify-on-change turned off; otherwise it appends the posts the activity's filterNewBbs returns.
 * Each reply advances currentPage and sets hasMore from the page size. Failure and error both turn
 * off paging, show the message and redraw.
 */
package com.belvaza.interest.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.bbs.BbsIndexListResponse;
import com.belvaza.rest.entities.bbs.BbsIndexListResult;
import com.belvaza.rest.entities.bbs.BbsInfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of posts. A refresh (loadMode 0) replaces the list, putting this user's posts still
 * being sent first; a further page (loadMode 1) appends the posts not shown yet. A page shorter
 * than asked for ends the paging.
 */
class BbsPageResponseListener implements ResponseCallback {
    final InterestHomeActivity activity;

    BbsPageResponseListener(InterestHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseData<BbsIndexListResult> createResponseData() {
        return new BbsIndexListResponse();
    }

    @Override
    public void onSuccess(Object response) {
        BbsIndexListResult result = (BbsIndexListResult) response;
        List<BbsInfoResult> rows = result == null || result.getRows() == null
                ? new ArrayList<BbsInfoResult>() : new ArrayList<>(result.getRows());
        if (activity.loadMode == InterestHomeActivity.MODE_REFRESH) {
            // The adapter is not notified for each change during the rebuild; refreshAdapterUi
            // runs once the rows are in.
            activity.bbsAdapter.setNotifyOnChange(false);
            activity.bbsAdapter.clear();
            // Runs after clear and before the server rows are added, so those posts come first in
            // the list.
            activity.loadAsyncPublishBbs();
            activity.removeExistingBbs(rows);
            activity.bbsAdapter.addAll(rows);
        } else {
            activity.bbsAdapter.addAll(activity.filterNewBbs(rows));
        }
        // The page counter goes up even when the page is empty.
        activity.currentPage++;
        int pageSize = result == null ? 0 : result.getPageSize();
        // With pageSize 20, 20 rows means more may remain while 7 rows ends paging. A null result
        // gives pageSize 0 and no rows, so paging stops.
        activity.bbsAdapter.setHasMore(rows.size() > 0 && rows.size() >= pageSize);
        activity.refreshAdapterUi();
    }

    @Override
    public void onFailure(String errorMsg) {
        // After a failure, paging stops, so reaching the end of the list does not keep loading.
        activity.bbsAdapter.setHasMore(false);
        activity.showToast(errorMsg);
        activity.refreshAdapterUi();
    }

    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }
}
