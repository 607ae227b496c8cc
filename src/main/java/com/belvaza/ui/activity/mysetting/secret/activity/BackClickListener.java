/*
 * Click handler that closes the BannedUserActivity it was given.
 */
package com.belvaza.ui.activity.mysetting.secret.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BannedUserActivity activity;

    BackClickListener(BannedUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
