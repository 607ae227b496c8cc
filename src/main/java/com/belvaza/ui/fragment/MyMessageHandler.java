/*
 * Refreshes FragmentMy's badges whenever any message arrives, whatever its content. It reads the
 * unread notice count, hides the badge at zero and otherwise shows the count capped at "99": 150
 * shows 99 and 42 shows 42. It then shows or hides both setting red-dot views together, based on
 * the app's setting_dot flag.
 */
package com.belvaza.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belvaza.db.provider.NoticeObserver;

class MyMessageHandler extends Handler {
    final FragmentMy owner;

    MyMessageHandler(FragmentMy my) {
        owner = my;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        owner.unreadCount = NoticeObserver.getUnreadCount();
        if (owner.unreadCount == 0) {
            owner.unreadBadge.setVisibility(View.GONE);
        } else {
            owner.unreadBadge.setVisibility(View.VISIBLE);
            if (owner.unreadCount > 99) {
                owner.unreadBadge.setText("99");
            } else {
                owner.unreadBadge.setText(owner.unreadCount + "");
            }
        }
        if (owner.getApp().getUpdateRedDot().setting_dot) {
            owner.settingDotView.setVisibility(View.VISIBLE);
            owner.settingDotIndicator.setVisibility(View.VISIBLE);
            return;
        }
        owner.settingDotView.setVisibility(View.GONE);
        owner.settingDotIndicator.setVisibility(View.GONE);
    }
}
