/*
 * Runnable that acts only while ScanBracodeActivity is not finishing. It hides the progress
 * indicator, passes the text to handleScanText, opens the result screen in mode -1 with the
 * activity's scanText, then finishes.
 */
package com.belvaza.ui.activity;

class ScanResultRunnable implements Runnable{
    final ScanBracodeActivity activity;
    final String text;

    ScanResultRunnable(ScanBracodeActivity activity,String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        if (activity.isFinishing() == false) {
            activity.dismissProgress();
            activity.handleScanText(text);
            // scanText is read only after handleScanText has run on the captured text.
            activity.startActivity(ScanBracodeResultActivity.createIntent(
                    activity, -1, activity.scanText));
            activity.finish();
        }
    }
}
