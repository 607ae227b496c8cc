/*
 * Opens the confession wall screen for the school shown in SchoolDetailsActivity, passing its
 * schoolId when the entry view is clicked.
 */
package com.belvaza.bbs.activity;

import android.view.View;

class ConfessionWallClickListener implements View.OnClickListener {
    final SchoolDetailsActivity activity;

    ConfessionWallClickListener(SchoolDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BbsConfessionWallActivity.start(activity, activity.schoolId);
    }
}
