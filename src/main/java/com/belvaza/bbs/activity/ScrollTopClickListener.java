/*
 * Animates the school post list back to its first row when the bound view is clicked.
 */
package com.belvaza.bbs.activity;

import android.view.View;

class ScrollTopClickListener implements View.OnClickListener {
    final SchoolDetailsActivity activity;

    ScrollTopClickListener(SchoolDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listView.smoothScrollToPosition(0);
    }
}
