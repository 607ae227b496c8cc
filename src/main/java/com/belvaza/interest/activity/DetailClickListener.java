package com.belvaza.interest.activity;

import android.view.View;

/**
 * The info button: the circle's admin (userType 1) opens the management page; anyone else sees
 * the circle's introduction.
 */
class DetailClickListener implements View.OnClickListener {
    final InterestHomeActivity activity;

    DetailClickListener(InterestHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.interestDetail == null) {
            return;
        }
        if (activity.interestDetail.getUserType() == 1) {
            activity.startActivity(InterestManageActivity.newIntent(activity, activity.interestDetail));
        } else {
            activity.showToast(activity.interestDetail.getIntroduce());
        }
    }
}
