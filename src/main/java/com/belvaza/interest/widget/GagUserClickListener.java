/*
 * On tap, asks UnbanManager to lift the ban for the banned record's id. GagUserUnbanCallback keeps
 * this listener so it can reach the widget's status text once onUnbanned is called.
 */
package com.belvaza.interest.widget;

import android.view.View;

import com.belvaza.interest.business.UnbanManager;
import com.belvaza.interest.model.InterestCircleBanned;

class GagUserClickListener implements View.OnClickListener {
    
    final InterestGagUserItemWidget widget;
    
    final InterestCircleBanned banned;

    GagUserClickListener(InterestGagUserItemWidget widget, InterestCircleBanned banned) {
        this.widget = widget;
        this.banned = banned;
    }

    @Override
    public void onClick(View v) {
        UnbanManager manager = new UnbanManager(widget.getContext());
        manager.unban(banned.getId(), new GagUserUnbanCallback(this));
    }

}
