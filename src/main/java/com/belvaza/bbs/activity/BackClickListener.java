/*
 * Closes the profile page by finishing HomePageActivity when the back view is clicked.
 */
package com.belvaza.bbs.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    BackClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
