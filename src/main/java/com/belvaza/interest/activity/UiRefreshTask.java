package com.belvaza.interest.activity;

import android.view.View;

/**
 * Ends a load on the main thread: hides the progress, shows the title bar, stops the list's
 * loading state and redraws the rows.
 */
class UiRefreshTask implements Runnable {
    final InterestHomeActivity activity;

    UiRefreshTask(InterestHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingBar.setVisibility(View.GONE);
        activity.headerLayout.setVisibility(View.VISIBLE);
        activity.listView.stopLoading();
        activity.bbsAdapter.notifyDataSetChanged();
    }
}
