/*
 * Calls SchoolDetailsActivity.loadMore when the auto-load-more list reaches its end, starting the
 * next page request.
 */
package com.belvaza.bbs.activity;

import com.belvaza.common.lib.pullrefresh.AutoLoadMoreListView;

class SchoolLoadMoreListener implements AutoLoadMoreListView.OnLoadMoreListener {
    final SchoolDetailsActivity activity;

    SchoolLoadMoreListener(SchoolDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
