/*
 * Forwards a tap on the join button to InterestHomeInfoWidget.joinInterest. refreshJoinButton sets
 * it only for a non-member whose apply state is 0.
 */
package com.belvaza.interest.widget;

import android.view.View;

class JoinClickListener implements View.OnClickListener {
    final InterestHomeInfoWidget widget;

    JoinClickListener(InterestHomeInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        this.widget.joinInterest();
    }
}
