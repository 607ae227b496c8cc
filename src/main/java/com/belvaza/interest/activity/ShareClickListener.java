/*
 * Opens the circle home's share dialog by calling showShareDialog when the share view is tapped.
 */
package com.belvaza.interest.activity;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final InterestHomeActivity activity;

    ShareClickListener(InterestHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog();
    }
}
