/*
 * Opens the interest list of the viewed user through InterestOthersListActivty, passing userId and
 * the sex stored in the adapter's user info.
 */
package com.belvaza.bbs.activity;

import android.view.View;

import com.belvaza.interest.activity.InterestOthersListActivty;

class InterestClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    InterestClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InterestOthersListActivty.start(activity, activity.userId, activity.listAdapter.getUserInfo().getSex());
    }

}
