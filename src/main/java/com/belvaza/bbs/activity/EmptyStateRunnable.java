/*
 * Runnable that stops the profile list's loading indicators according to the current loadState.
 */
package com.belvaza.bbs.activity;

import android.view.View;

class EmptyStateRunnable implements Runnable {
    final HomePageActivity activity;

    EmptyStateRunnable(HomePageActivity homePageActivity) {
        activity = homePageActivity;
    }

    @Override
    public void run() {
        // A refresh also hides the full-screen progress, shows the header and ends
        // pull-to-refresh. A load-more only stops the list loader, and any other state changes
        // nothing.
        if (activity.loadState == HomePageActivity.LOAD_MODE_REFRESH) {
            activity.loadingProgress.setVisibility(View.GONE);
            activity.headerLayout.setVisibility(View.VISIBLE);
            activity.setRefreshing(false);
            activity.listView.stopLoading();

        } else if (activity.loadState == HomePageActivity.LOAD_MODE_MORE) {
            activity.listView.stopLoading();
        }
    }
}
