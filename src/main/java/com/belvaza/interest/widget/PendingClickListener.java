/*
 * Shows the toast "你提交的申请正在审核中" on tap. refreshJoinButton attaches it while the apply state is 1.
 */
package com.belvaza.interest.widget;

import android.view.View;

class PendingClickListener implements View.OnClickListener {
    final InterestHomeInfoWidget widget;

    PendingClickListener(InterestHomeInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        this.widget.showToast("你提交的申请正在审核中");
    }
}
