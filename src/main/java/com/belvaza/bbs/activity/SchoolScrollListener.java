/*
 * Updates the school page's title bar on every scroll event of the list. Scroll-state changes are
 * ignored, so the title follows the position and not whether scrolling has stopped.
 */
package com.belvaza.bbs.activity;

import android.widget.AbsListView;

class SchoolScrollListener implements AbsListView.OnScrollListener {
    final SchoolDetailsActivity activity;

    SchoolScrollListener(SchoolDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.updateTitleOnScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
