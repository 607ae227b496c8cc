/*
 * Close-button handler for the scan screen: each click finishes ScanBracodeActivity.
 */
package com.belvaza.ui.activity;

import android.view.View;

class ScanCloseClickListener implements View.OnClickListener {
    final ScanBracodeActivity activity;

    ScanCloseClickListener(ScanBracodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
