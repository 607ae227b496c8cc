package com.belvaza.ui.activity.notice;

import com.beldatix.common.view.XListView;

/**
 * pageState STATE_REFRESH means refresh (replace rows) and STATE_LOAD_MORE means load more
 * (append). It must be set before loadData is called.
 */
class EcardNoticeListListener implements XListView.RefreshListener {
    final EcardNoticeActivityNew activity;

    EcardNoticeListListener(EcardNoticeActivityNew activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageState = EcardNoticeActivityNew.STATE_REFRESH;
        activity.loadData();
    }

    @Override
    public void onLoadMore() {
        activity.pageState = EcardNoticeActivityNew.STATE_LOAD_MORE;
        activity.loadData();
    }
}
