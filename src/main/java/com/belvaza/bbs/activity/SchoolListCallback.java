/*
 * Adapter callback for the school list: a refresh request reloads the page through
 * activity.refresh, and empty-state changes show or hide emptyView.
 */
package com.belvaza.bbs.activity;

import android.view.View;

import com.belvaza.bbs.adapter.SchoolBbsListAdapter;

class SchoolListCallback implements SchoolBbsListAdapter.Callback {
    final SchoolDetailsActivity activity;

    SchoolListCallback(SchoolDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty) {
        activity.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
