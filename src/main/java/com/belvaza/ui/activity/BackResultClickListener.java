/*
 * Closes the scan result screen when the attached view is clicked, by finishing the activity the
 * listener was built with.
 */
package com.belvaza.ui.activity;

import android.view.View;

class BackResultClickListener implements View.OnClickListener {
    final ScanBracodeResultActivity activity;

    BackResultClickListener(ScanBracodeResultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
