/*
 * Applies a school-detail response to SchoolDetailsActivity. The customer part, when present,
 * updates the school header and the confession-wall entry. The rows are merged into listAdapter by
 * loadState, and lastId, currPage and the list footer are updated. Load-more pages pass through
 * filterRows first, and a full page can chain straight into loadNextPage when needLoadMore is set.
 */
package com.belvaza.bbs.activity;

import android.view.View;

import com.beldatix.mobile.client.ResponseData;
import com.wanmei59.hieu.R;
import com.belvaza.bbs.model.GetSchoolDetailsResponseData;
import com.belvaza.bbs.model.SchoolDetailsResult;
import com.belvaza.net.ResponseCallback;

class SchoolDetailsCallback implements ResponseCallback {

    final SchoolDetailsActivity activity;

    SchoolDetailsCallback(SchoolDetailsActivity activity) {
        this.activity = activity;
    }

    public void handleDetails(SchoolDetailsResult data) {
        // The indicators stop first on every successful response.
        activity.refreshListOnUi();
        // customer is replaced only when the response carries one; otherwise the previous value
        // stays, and the footer logic below still reads it.
        if (data != null && data.getCustomer() != null) {
            activity.customer = data.getCustomer();
            activity.listAdapter.setCustomer(data.getCustomer());
            // The confession-wall entry is shown only when the customer's express switch is on.
            activity.confessionWallView.setVisibility(activity.customer.isExpressSwitch() ? View.VISIBLE : View.GONE);
        }

        if (data != null && data.getRows() != null && data.getRows().size() > 0) {
            int size = data.getRows().size();
            if (data.getRows().size() > 0) {
                activity.lastId = data.getRows().get(size - 1).getId();
            }
            // A refresh resets currPage to 1, while a load-more increments it, so currPage counts
            // the pages shown.
            if (activity.loadState == SchoolDetailsActivity.LOAD_MODE_REFRESH) {
                activity.listAdapter.setNotifyOnChange(false);
                activity.listAdapter.clear();
                activity.listAdapter.addAll(data.getRows());
                activity.listAdapter.notifyDataSetChanged();
                activity.currPage = 1;
            } else if (activity.loadState == SchoolDetailsActivity.LOAD_MODE_MORE) {
                // filterRows is applied only to load-more pages; refreshed rows are added as they
                // arrive.
                activity.listAdapter.addAll(activity.filterRows(data.getRows()));
                activity.currPage++;
            }
            // A short page ends paging, for example 7 rows with a pageSize of 20. The footer text
            // differs when the logged-in user's customer id differs from the school's customer id.
            if (size < data.getPageSize()) {
                if (activity.loginUser.getCustomId().longValue() != activity.customer.getCustomerId())
                    activity.listView.loadMoreEnd(activity.getResources().getString(R.string.school_have_no_data_reminiscences));
                else
                    activity.listView.loadMoreEnd(activity.getResources().getString(R.string.school_have_no_data_explore));
            }
            else {
                activity.listView.loadMoreComplete();
                // needLoadMore is cleared before loadNextPage, so the follow-up response chains
                // again only if the flag is set anew.
                if (activity.needLoadMore) {
                    activity.needLoadMore = false;
                    activity.loadNextPage();
                }
            }

            // On page 1, fewer than two items still shows the empty state.
            if (activity.currPage == 1 && activity.listAdapter.getCount() < 2)
                activity.listAdapter.setShowEmpty(true);
            else
                activity.listAdapter.setShowEmpty(false);

            activity.listAdapter.notifyDataSetChanged();
        }
        else {
            // When rows are missing or empty, page 1 shows the empty state, and a later page ends
            // the list with blank footer text.
            if (activity.currPage == 1)
                activity.listAdapter.setShowEmpty(true);
            else {
                activity.listAdapter.setShowEmpty(false);
                activity.listView.loadMoreEnd("");
            }
            activity.listAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public ResponseData<SchoolDetailsResult> createResponseData() {
        return new GetSchoolDetailsResponseData();
    }

    @Override
    public void onError(Exception e) {
        // The message goes to onFailure, which also calls refreshListOnUi, so that call runs twice
        // on this path.
        onFailure(e.getMessage());
        activity.refreshListOnUi();
    }

    @Override
    public void onFailure(String message) {
        activity.showToast(message);
        activity.refreshListOnUi();
    }

    @Override
    public void onSuccess(Object result) {
        SchoolDetailsResult data = (SchoolDetailsResult) result;
        handleDetails(data);
    }
}
