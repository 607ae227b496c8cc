/*
 * Finishes SchoolDetailsActivity when its back view is clicked, returning to the previous screen.
 */
package com.belvaza.bbs.activity;

import android.view.View;

class SchoolBackClickListener implements View.OnClickListener {
    final SchoolDetailsActivity activity;

    SchoolBackClickListener(SchoolDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
