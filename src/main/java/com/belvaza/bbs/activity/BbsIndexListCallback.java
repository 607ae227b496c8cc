/*
 * Applies one page of a user's post list to HomePageActivity. handleList merges the rows into
 * listAdapter according to loadState, updates lastId and currPage, and tells listView whether more
 * pages remain. onError and onFailure stop the refresh indicators and show the message.
 */
package com.belvaza.bbs.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.bbs.BbsIndexListResponse;
import com.belvaza.rest.entities.bbs.BbsIndexListResult;

class BbsIndexListCallback implements ResponseCallback {

    final HomePageActivity activity;

    BbsIndexListCallback(HomePageActivity activity) {
        this.activity = activity;
    }

    /**
     * refreshListOnUi runs first so the loading indicators stop even when the page turns out to be
     * empty.
     */
    public void handleList(BbsIndexListResult data) {
        activity.refreshListOnUi();
        // With no rows, page 1 means the profile has no posts, and a later page means the end of
        // the list.
        if (data == null || data.getRows() == null) {
            if (activity.currPage == 1)
                activity.listAdapter.setShowEmpty(true);
            else {
                activity.listAdapter.setShowEmpty(false);
                activity.listView.loadMoreEnd("");
            }
            activity.listAdapter.notifyDataSetChanged();
            return;
        }
        activity.listAdapter.setLoaded(true);
        int size = data.getRows().size();
        activity.listAdapter.setLastPageSize(data.getRows().size());
        if (data.getRows() != null && data.getRows().size() > 0) {
            // lastId is set to the id of the last row received.
            activity.lastId = data.getRows().get(data.getRows().size() - 1).getId();
        }

        // A refresh replaces the list. Notifications are paused during clear, pending posts are
        // inserted ahead of the fresh rows, and a single notify then redraws it.
        if (activity.loadState == HomePageActivity.LOAD_MODE_REFRESH) {
            activity.listAdapter.setNotifyOnChange(false);
            activity.listAdapter.clear();
            activity.addPendingPosts();
            activity.listAdapter.addAll(data.getRows());
            activity.listAdapter.notifyDataSetChanged();
        } else if (activity.loadState == HomePageActivity.LOAD_MODE_MORE) {
            activity.listAdapter.addAll(data.getRows());
        }
        // A short page ends paging. For example, a pageSize of 20 with 12 rows calls loadMoreEnd,
        // while 20 rows lets the next load-more go ahead.
        if (size < data.getPageSize()) {
            activity.listView.loadMoreEnd("");
        } else
            activity.listView.loadMoreComplete();

        // On page 1, fewer than two adapter items still shows the empty state.
        if (activity.currPage == 1 && activity.listAdapter.getCount() < 2)
            activity.listAdapter.setShowEmpty(true);
        else
            activity.listAdapter.setShowEmpty(false);

        activity.listAdapter.notifyDataSetChanged();
        // currPage advances only after a non-empty response, so the next request asks for the
        // following page.
        activity.currPage++;
    }

    @Override
    public ResponseData<BbsIndexListResult> createResponseData() {
        return new BbsIndexListResponse();
    }

    @Override
    public void onError(Exception e) {
        activity.refreshListOnUi();
        // Forwards to onFailure, so the exception message is shown as a toast.
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String message) {
        activity.refreshListOnUi();
        activity.showToast(message);
    }

    @Override
    public void onSuccess(Object result) {
        BbsIndexListResult data = (BbsIndexListResult) result;
        handleList(data);
    }
}
