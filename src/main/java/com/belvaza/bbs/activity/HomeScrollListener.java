/*
 * Scroll listener for the profile list. Every onScroll callback asks the activity to update its
 * title bar, and scroll-state changes are ignored.
 */
package com.belvaza.bbs.activity;

import android.widget.AbsListView;

class HomeScrollListener implements AbsListView.OnScrollListener {
    final HomePageActivity activity;

    HomeScrollListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // This runs for each scroll event, so updateTitleOnScroll is called many times during a
        // single fling.
        activity.updateTitleOnScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
