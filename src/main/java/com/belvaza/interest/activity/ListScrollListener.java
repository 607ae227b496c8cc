/*
 * Forwards each scroll callback of the circle home list to the activity's updateHeaderAlpha, so
 * the title bar's transparency follows the list's position; changes of scroll state are ignored.
 */
package com.belvaza.interest.activity;

import android.widget.AbsListView;

/**
 * Scrolling fades the title bar in and out.
 */
class ListScrollListener implements AbsListView.OnScrollListener {
    final InterestHomeActivity activity;

    ListScrollListener(InterestHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.updateHeaderAlpha();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
