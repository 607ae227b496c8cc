package com.belvaza.ecard.e;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Reports a finished sync to the task's listener on the main thread: message 1 is success, 0 is
 * failure.
 */
class SchoolSyncHandler extends Handler {
    final SchoolSyncTask task;

    SchoolSyncHandler(SchoolSyncTask task) {
        super(Looper.getMainLooper());
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        if (task.listener != null) {
            task.listener.onSyncFinished(msg.what == 1);
        }
    }
}
