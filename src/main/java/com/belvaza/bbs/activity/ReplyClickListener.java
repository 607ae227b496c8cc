/*
 * Sends a reply only when the send button is drawn in the send_code colour, so the text colour
 * stands in for an enabled state.
 */
package com.belvaza.bbs.activity;

import android.view.View;

import com.wanmei59.hieu.R;

class ReplyClickListener implements View.OnClickListener {
    final BBsReplyDetailsNewActivity activity;

    ReplyClickListener(BBsReplyDetailsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any other text colour leaves the click with no effect.
        if (this.activity.replyBar.getSendButton().getCurrentTextColor() == activity.getResources().getColor(R.color.send_code))
            activity.sendReply();
    }
}
