/*
 * Recomputes the tab badges each time a message reaches this handler, whatever the message holds.
 * It combines the cached summary JSON with the live unread counts from NoticeObserver.
 */
package com.belvaza.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belvaza.db.provider.NoticeObserver;
import com.belvaza.rest.entities.message.XXSY001Result;

class BadgeCountHandler extends Handler {
    final IndexActivity activity;

    BadgeCountHandler(IndexActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        String json = this.activity.getUserPreference().getSummaryJson();
        // With no stored summary nothing is updated, so every badge keeps its previous value.
        if (!TextUtils.isEmpty(json)) {
            XXSY001Result result = XXSY001Result.fromJson(json);
            int messageUnread = NoticeObserver.getMessageUnreadCount();
            int myUnread = NoticeObserver.getMyUnreadCount();
            int systemUnread = NoticeObserver.getSystemUnreadCount();
            int sumCount = result.getSumCount() + systemUnread + messageUnread;
            // The message tab shows the summary's sum plus the system and message unread counts;
            // for example 3 + 2 + 1 shows 6.
            this.activity.tabView.setBadgeCount(IndexActivity.TAB_MESSAGE, result.getSumCount() + systemUnread + messageUnread);
            // tab 4 shows a number, a plain dot (-1) or nothing
            if (myUnread > 0) {
                // An unread count on the mine tab wins over the red dot flag, which is only
                // checked when the count is zero or less.
                this.activity.tabView.setBadgeCount(IndexActivity.TAB_MINE, myUnread);
            } else if (this.activity.getApplicationPreference().getUpdateRedDot().my_dot) {
                this.activity.tabView.setBadgeCount(IndexActivity.TAB_MINE, -1);
            } else {
                this.activity.tabView.setBadgeCount(IndexActivity.TAB_MINE, 0);
            }
        }

    }
}
