package com.belvaza.bbs.activity;

import android.content.Intent;

import com.belvaza.bbs.adapter.UserBbsListAdapter;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.ui.activity.bbs.BbsNoteDetailActivity;

/**
 * A tap on one of the user's posts opens its detail page. Posts still being sent in the
 * background have no server id yet, so they open nothing.
 */
class ItemActionListener implements UserBbsListAdapter.OnItemActionListener {
    final HomePageActivity activity;

    ItemActionListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BbsInfoResult result) {
        if (result.isAsyncPublishBbs()) {
            return;
        }
        Intent intent = new Intent(activity, BbsNoteDetailActivity.class);
        intent.putExtra(BbsNoteDetailActivity.EXTRA_BBS_ID, result.getId());
        activity.startActivity(intent);
    }
}
