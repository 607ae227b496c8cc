/*
 * Opens the interest home screen for one interest from the combined search results. It first logs
 * the tap through BehaviorLogger with the interest id and 0, then starts InterestHomeActivity with
 * that id and name.
 */
package com.belvaza.basebusiness.widget;

import android.content.Intent;
import android.view.View;

import com.belvaza.basebusiness.model.SearchAllResult;
import com.belvaza.interest.activity.InterestHomeActivity;
import com.belvaza.service.BehaviorLogger;

class SearchInterestAllClickListener implements View.OnClickListener {

    SearchInterestAllClickListener(
            SearchInterestItemWidget searchInterestItemWidget,
            final SearchAllResult.SearchAllInterestModel interest) {
        this.widget = searchInterestItemWidget;
        this.model = interest;
    }

    final SearchInterestItemWidget widget;
    final SearchAllResult.SearchAllInterestModel model;

    @Override
    public void onClick(View v) {
        // Logging comes before the launch, so the record is made even if starting the activity
        // throws.
        new BehaviorLogger(widget.getContext()).record(model.getId(), 0);
        Intent intent = InterestHomeActivity.newIntent(
                widget.getContext(), model.getId(), model
                        .getName());
        widget.getContext().startActivity(intent);
    }
}
