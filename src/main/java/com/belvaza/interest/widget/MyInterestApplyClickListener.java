/*
 * Opens the pending-application list for one interest. It builds the intent with
 * InterestApplyListActivity.newIntent from the interest id and starts it from the item widget's
 * context.
 */
package com.belvaza.interest.widget;

import android.content.Intent;
import android.view.View;

import com.belvaza.interest.activity.InterestApplyListActivity;
import com.belvaza.interest.model.InterestInfo;

class MyInterestApplyClickListener implements View.OnClickListener {

    final MyInterestItemWidget widget;
    final InterestInfo info;

    MyInterestApplyClickListener(MyInterestItemWidget widget, InterestInfo info) {
        this.widget = widget;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = InterestApplyListActivity.newIntent(widget.getContext(), info.getId());
        widget.getContext().startActivity(intent);
    }

}
