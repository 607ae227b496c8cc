/*
 * Posted from onResume with a 100 ms delay; when run, it shows the activity's delete popup.
 */
package com.belvaza.notice.activity;

class ShowPopupTask implements Runnable {
    final DeleteNoticePopwindowActivity activity;

    ShowPopupTask(DeleteNoticePopwindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPopup();
    }
}
