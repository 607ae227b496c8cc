package com.belvaza.bbs.activity;

import android.content.Intent;
import android.view.View;

/**
 * The share button of the home page: opens the share card of this user. Nothing happens until the
 * user info has loaded, since the card is drawn from it.
 */
class DetailClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    DetailClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.listAdapter == null || activity.listAdapter.getUserInfo() == null) {
            return;
        }
        Intent intent = new Intent(activity, HomePageShareCardActivity.class);
        intent.putExtra(HomePageShareCardActivity.EXTRA_HOME_PAGE, activity.listAdapter.getUserInfo());
        intent.putExtra(HomePageShareCardActivity.EXTRA_HOME_PAGE_USER_ID, activity.userId);
        activity.startActivity(intent);
    }
}
