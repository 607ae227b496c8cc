/*
 * Closes the circle home screen when its back button is tapped.
 */
package com.belvaza.interest.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final InterestHomeActivity activity;

    BackClickListener(InterestHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
