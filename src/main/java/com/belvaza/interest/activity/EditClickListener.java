package com.belvaza.interest.activity;

import android.view.View;

/**
 * The post button opens the post editor for this circle.
 */
class EditClickListener implements View.OnClickListener {
    final InterestHomeActivity activity;

    EditClickListener(InterestHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPostNote();
    }
}
