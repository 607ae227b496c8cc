/*
 * Restarts the capture activity's preview-and-decode cycle when run, doing nothing while the
 * activity has no capture handler.
 */
package com.zbar.lib;

class AutoFocusRunnable implements Runnable {
    final CaptureActivity activity;

    AutoFocusRunnable(CaptureActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        if (this.activity.captureHandler != null) {
            this.activity.captureHandler.restartPreviewAndDecode();
        }
    }
}
