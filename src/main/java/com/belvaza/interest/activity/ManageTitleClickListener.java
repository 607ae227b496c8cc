package com.belvaza.interest.activity;

import android.view.View;

/**
 * The title's action closes the management screen; each switch has already been saved.
 */
class ManageTitleClickListener implements View.OnClickListener {
    final InterestManageActivity activity;

    ManageTitleClickListener(InterestManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
