package com.belvaza.bbs.activity;

import android.view.View;

/**
 * A tap on the title scrolls the home page list back to its header.
 */
class TitleClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    TitleClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listView.smoothScrollToPosition(0);
    }
}
