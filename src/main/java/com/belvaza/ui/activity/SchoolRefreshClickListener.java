/*
 * Refresh click handler that calls the activity's startLocation again on every click.
 */
package com.belvaza.ui.activity;

import android.view.View;

class SchoolRefreshClickListener implements View.OnClickListener {
    final Register_SelectSchool1Activity activity;

    SchoolRefreshClickListener(Register_SelectSchool1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startLocation();
    }
}
