/*
 * Applies a join result to the home info widget's shared detail and views. Status 0 marks the
 * application pending. Status 1 makes the user a member and adds one to the member count. Other
 * statuses change nothing.
 */
package com.belvaza.interest.widget;

import com.belvaza.interest.business.InterestJoiner;
import com.belvaza.utils.NumberFormatter;

class JoinResultCallback implements InterestJoiner.InterestJoinCallback {
    final InterestHomeInfoWidget widget;

    JoinResultCallback(InterestHomeInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onJoinResult(int status) {
        if (status == 0) {
            widget.detail.setApplyState(1);
            widget.refreshJoinButton();
        } else if (status == 1) {
            widget.detail.setUserType(0);
            widget.detail.setUserCount(widget.detail.getUserCount() + 1);
            // Labels here are fixed strings, not the detail's titles used by bind. For example,
            // counts 41 and 7 become 42 members and 7 posts before NumberFormatter runs.
            String stats = String.format("%s成员  /  %s帖子", NumberFormatter.format(widget.detail.getUserCount()),
                    NumberFormatter.format(widget.detail.getShareCount()));
            widget.statsText.setText(stats);
            widget.refreshJoinButton();
        }
    }
}
