/*
 * Runs 200 ms after a delete tap: dismisses the popup through the listener's activity, then closes
 * the activity.
 */
package com.belvaza.notice.activity;

class DismissTask implements Runnable {
    final DeleteClickListener listener;

    DismissTask(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.popupWindow.dismiss();
        listener.activity.closeActivity();
    }
}
