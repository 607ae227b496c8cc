/*
 * Starts SearchActivity from the search widget's context on tap. SerachInterestWidget attaches it
 * to itself in initViews.
 */
package com.belvaza.interest.widget;

import android.view.View;

import com.belvaza.basebusiness.activity.SearchActivity;

class SearchClickListener implements View.OnClickListener {
    final SerachInterestWidget widget;

    SearchClickListener(SerachInterestWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.start(widget.getContext());
    }
}
