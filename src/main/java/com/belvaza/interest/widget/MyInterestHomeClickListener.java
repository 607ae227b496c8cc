/*
 * Opens an interest's home page from a my-interest row. It records the interest id with behavior
 * code 2 through BehaviorLogger, then starts the intent built by InterestHomeActivity.newIntent
 * from the id and name.
 */
package com.belvaza.interest.widget;

import android.view.View;

import com.belvaza.interest.activity.InterestHomeActivity;
import com.belvaza.interest.model.InterestInfo;
import com.belvaza.service.BehaviorLogger;

class MyInterestHomeClickListener implements View.OnClickListener {
    final MyInterestItemWidget widget;
    final InterestInfo info;

    MyInterestHomeClickListener(MyInterestItemWidget widget, InterestInfo info) {
        this.widget = widget;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        BehaviorLogger logger = new BehaviorLogger(widget.getContext());
        logger.log(info.getId(), 2);
        // newIntent receives the name as well as the id, so the home page has a title before its
        // data loads.
        widget.getContext().startActivity(InterestHomeActivity.newIntent(widget.getContext(), info.getId(), info.getName()));
    }
}
