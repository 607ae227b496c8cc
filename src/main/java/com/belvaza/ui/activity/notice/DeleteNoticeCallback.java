/*
 * Handles the server reply to a school-notice delete request. The constructor stores the notice
 * found at the requested adapter position. On success, that notice is looked up again with indexOf
 * and removed from the adapter. The preferences cache is rewritten only when the removed row lay
 * inside the cached first page. Both onError and onFailure end in a toast showing the message.
 */
package com.belvaza.ui.activity.notice;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;

class DeleteNoticeCallback implements ResponseCallback {

    final SchoolNoticeActivity activity;

    /**
     * This is the adapter index at the time the delete was requested; the notice found there is
     * removed on success, wherever earlier deletes have moved it.
     */
    final int position;
    final Object notice;

    DeleteNoticeCallback(SchoolNoticeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
        // The notice object is captured now so that a later success removes this notice by value,
        // not whatever row then sits at the old position.
        this.notice = activity.adapter.getData().get(position);
    }

    public void onDeleteSuccess(DefaultResResult result) {
        int index = activity.adapter.getData().indexOf(notice);
        // A negative index means the notice is no longer in the list, for example because a
        // refresh replaced the data, so nothing is removed or re-cached.
        if (index < 0) {
            return;
        }
        activity.adapter.getData().remove(index);
        activity.adapter.notifyDataSetChanged();
        // cacheNotices keeps only the first pageSize rows, so only removals inside them change the
        // cache: with pageSize 10, index 3 rewrites it and index 12 does not.
        if (index < activity.pageSize) {
            activity.cacheNotices();
        }
        activity.showToastMessage("删除成功");
    }

    @Override
    public ResponseData<DefaultResResult> createResponseData() {
        return new DefaultResponseData();
    }

    @Override
    public void onError(Exception exception) {
        onFailure(exception.getMessage());
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.showToastMessage(errorMessage);
    }

    @Override
    public void onSuccess(Object result) {
        onDeleteSuccess((DefaultResResult) result);
    }
}
