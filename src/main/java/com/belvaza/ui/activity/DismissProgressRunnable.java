/*
 * Dismisses the scan activity's progress dialog only if the dialog exists and is showing. Running
 * it twice, or before the dialog is made, does nothing.
 */
package com.belvaza.ui.activity;

class DismissProgressRunnable implements Runnable {
    final ScanBracodeActivity activity;

    DismissProgressRunnable(ScanBracodeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }
}
