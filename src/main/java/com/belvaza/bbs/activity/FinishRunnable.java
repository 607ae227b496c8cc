/*
 * Runnable that finishes HomePageShareCardActivity, so closing the screen can be posted to run
 * later.
 */
package com.belvaza.bbs.activity;

class FinishRunnable implements Runnable {
    final HomePageShareCardActivity activity;

    FinishRunnable(HomePageShareCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
