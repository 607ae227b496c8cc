/*
 * Applies the result of a board index-list request to the owning FragmentBbsListItem, reading and
 * writing its fields directly. A non-null result replaces the fragment's stored list, may get the
 * pinned top item put first, and is then shown. A failure clears the loading flag, shows the
 * message as a toast and stops the load-more and refresh animations. It also undoes the page step
 * that BbsListScrollListener made for a load-more.
 */
package com.belvaza.ui.fragment;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.bbs.BbsIndexListResponse;
import com.belvaza.rest.entities.bbs.BbsIndexListResult;
import com.belvaza.ui.widget.ToastHelper;

import java.util.List;

class BbsIndexListCallback implements ResponseCallback {
    final FragmentBbsListItem fragment;

    BbsIndexListCallback(FragmentBbsListItem fbli) {
        fragment = fbli;
    }

    /**
     * isLoading is cleared before the null check, so the scroll listener can ask for the next page
     * again even when the result is null and nothing is shown.
     */
    public void onIndexListLoaded(BbsIndexListResult result) {
        fragment.isLoading = false;
        if (result != null) {
            fragment.indexListResult = result;
            // Only a first load (loadType 1) on the ALL board with a top item gets it inserted at
            // index 0; pages appended by load-more (type 2) never get it.
            if ((fragment.loadType == 1) && (fragment.topItem != null) && (fragment.bbsType.equals(FragmentBbsListItem.Bbs_Type.ALL.getTypeValue()))) {
                List rows = fragment.indexListResult.getRows();
                rows.add(0, fragment.topItem);
                fragment.indexListResult.setRows(rows);
            }
            fragment.showIndexList(fragment.listMode, fragment.listPosition, fragment.listFlag);
        }
    }

    @Override
    public ResponseData<BbsIndexListResult> createResponseData() {
        return new BbsIndexListResponse();
    }

    @Override
    public void onError(Exception e) {
        // onFailure already restores the page index of a failed load-more
        onFailure(e.getMessage());
        fragment.stopRefreshing();
    }

    @Override
    public void onFailure(String message) {
        fragment.isLoading = false;
        ToastHelper.showError(fragment.getContext(), message);
        if ((fragment.bbsAdapter.getCount() > 0) && (fragment.hasMore)) {
            fragment.xListView.stopLoadMore();
        }
        fragment.stopRefreshing();
        // loadType 2 is set by BbsListScrollListener together with pageIndex + 1, so stepping back
        // here lets the next scroll ask for the same page again.
        if (fragment.loadType == 2) {
            fragment.pageIndex -= 1;
        }
    }

    @Override
    public void onSuccess(Object result) {
        onIndexListLoaded((BbsIndexListResult) result);
    }
}
