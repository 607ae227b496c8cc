/*
 * Pull-gesture listener for the school list: it sets loadMode and the lastId cursor on the
 * activity, then asks the activity to request a page.
 */
package com.belvaza.ui.activity.notice;

import com.beldatix.common.view.XListView;
import com.belvaza.rest.entities.message.SchoolNoticeInfoResult;

import java.util.List;

class SchoolNoticeRefreshListener implements XListView.RefreshListener {

    final SchoolNoticeActivity activity;

    SchoolNoticeRefreshListener(SchoolNoticeActivity activity) {
        this.activity = activity;
    }

    /**
     * REFRESH_MODE makes updateList replace the rows, and lastId 0 asks for the newest page.
     */
    @Override
    public void onRefresh() {
        activity.loadMode = SchoolNoticeActivity.REFRESH_MODE;
        activity.lastId = 0;
        activity.requestNotices();
    }

    @Override
    public void onLoadMore() {
        activity.loadMode = SchoolNoticeActivity.LOAD_MORE_MODE;
        List<SchoolNoticeInfoResult> list = activity.adapter.getData();
        // With no rows there is no last messId to page from, so no request is sent; otherwise the
        // last row's messId, for example 345, becomes lastId.
        if (list.size() != 0) {
            activity.lastId = list.get(list.size() - 1).getMessId();
            activity.requestNotices();
        }
    }
}
