/*
 * Finishes the scan result activity when its attached view is clicked, which closes that screen.
 */
package com.belvaza.ui.activity;

import android.view.View;

class CloseResultClickListener implements View.OnClickListener {
    final ScanBracodeResultActivity activity;

    CloseResultClickListener(ScanBracodeResultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
