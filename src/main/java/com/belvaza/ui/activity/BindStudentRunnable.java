package com.belvaza.ui.activity;

/**
 * Opened from a message asking to bind: runs the binding check as if from the message page, so
 * only the bind screen opens and no post is started.
 */
class BindStudentRunnable implements Runnable {
    final IndexActivity activity;

    BindStudentRunnable(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkBindingAndPost(true);
    }
}
