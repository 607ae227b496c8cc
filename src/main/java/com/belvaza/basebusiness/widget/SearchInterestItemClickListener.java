/*
 * Opens the interest home screen for an interest given as an InterestDetail. The tap is logged
 * through BehaviorLogger with the interest id and 0, then InterestHomeActivity is started through
 * the widget's context with the id and name.
 */
package com.belvaza.basebusiness.widget;

import android.content.Intent;
import android.view.View;

import com.belvaza.interest.activity.InterestHomeActivity;
import com.belvaza.interest.model.InterestDetail;
import com.belvaza.service.BehaviorLogger;

class SearchInterestItemClickListener implements View.OnClickListener {

    SearchInterestItemClickListener(
            SearchInterestItemWidget searchInterestItemWidget,
            final InterestDetail interest) {
        this.widget = searchInterestItemWidget;
        this.detail = interest;
    }

    final SearchInterestItemWidget widget;
    final InterestDetail detail;

    @Override
    public void onClick(View view) {
        new BehaviorLogger(widget.getContext()).record(detail.getId(), 0);
        Intent intent = InterestHomeActivity.newIntent(
                widget.getContext(), detail.getId(), detail
                        .getName());
        widget.getContext().startActivity(intent);
    }
}
