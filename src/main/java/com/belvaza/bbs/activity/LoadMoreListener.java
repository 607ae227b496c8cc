/*
 * Connects the auto-load-more list to the profile page: reaching the end of the list calls
 * activity.loadMore.
 */
package com.belvaza.bbs.activity;

import com.belvaza.common.lib.pullrefresh.AutoLoadMoreListView;

class LoadMoreListener implements AutoLoadMoreListView.OnLoadMoreListener {
    final HomePageActivity activity;

    LoadMoreListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
