/*
 * Closes the scan result screen on click by finishing its activity.
 */
package com.belvaza.ui.activity;

import android.view.View;

class FinishResultClickListener implements View.OnClickListener {
    final ScanBracodeResultActivity activity;

    FinishResultClickListener(ScanBracodeResultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
