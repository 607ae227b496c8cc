package com.belvaza.interest.activity;

import android.content.Intent;

import com.belvaza.interest.adapter.InterestBbsAdapter;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.ui.activity.bbs.BbsNoteDetailActivity;

/**
 * A post tap opens its detail (with the admin flag when the user manages the circle); its more
 * button opens the post menu.
 */
class BbsAdapterItemListener implements InterestBbsAdapter.ItemListener {
    final InterestHomeActivity activity;

    BbsAdapterItemListener(InterestHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BbsInfoResult bbs) {
        Intent intent = new Intent(activity, BbsNoteDetailActivity.class);
        intent.putExtra(BbsNoteDetailActivity.EXTRA_BBS_ID, bbs.getId());
        intent.putExtra(BbsNoteDetailActivity.EXTRA_ADMIN,
                activity.interestDetail != null && activity.interestDetail.getUserType() == 1);
        activity.startActivity(intent);
    }

    @Override
    public void onMenuClick(BbsInfoResult bbs) {
        activity.showBbsMenu(bbs);
    }
}
