/*
 * Refreshes the message fragment only when stuCircleShow is set and the fragment exists; otherwise
 * running it has no effect.
 */
package com.belvaza.ui.activity;

class PendingRefreshRunnable implements Runnable {
    final IndexActivity activity;

    PendingRefreshRunnable(IndexActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (this.activity.stuCircleShow && this.activity.messageFragment != null) {
            this.activity.messageFragment.refresh();
        }

    }
}
