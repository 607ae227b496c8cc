package com.belvaza.interest.activity;

import com.belvaza.interest.adapter.InterestBbsAdapter;

/**
 * The list reached its last post while more pages remain: load the next one.
 */
class BbsAdapterListener implements InterestBbsAdapter.AdapterListener {
    final InterestHomeActivity activity;

    BbsAdapterListener(InterestHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
