package com.belvaza.ui.activity.notice;

import com.beldatix.common.view.XListView;

/**
 * pageState 1 means refresh (replace rows) and 2 means load more (append). It must be set before
 * loadData is called.
 */
class EcardNoticeListListener implements XListView.RefreshListener {
    final EcardNoticeActivityNew activity;

    EcardNoticeListListener(EcardNoticeActivityNew activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageState = 1;
        activity.loadData();
    }

    @Override
    public void onLoadMore() {
        activity.pageState = 2;
        activity.loadData();
    }
}
