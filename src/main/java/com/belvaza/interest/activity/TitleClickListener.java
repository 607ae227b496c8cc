package com.belvaza.interest.activity;

import android.view.View;

/**
 * A tap on the title scrolls the list back to the circle header.
 */
class TitleClickListener implements View.OnClickListener {
    final InterestHomeActivity activity;

    TitleClickListener(InterestHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listView.smoothScrollToPosition(0);
    }
}
