/*
 * Same refresh as MyMessageHandler, but for FragmentMyNew2: every incoming message re-reads the
 * unread notice count from NoticeObserver into the fragment and updates its unread badge and both
 * setting red-dot views.
 */
package com.belvaza.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belvaza.db.provider.NoticeObserver;

class MyNew2MessageHandler extends Handler {
    final FragmentMyNew2 fragment;

    MyNew2MessageHandler(FragmentMyNew2 fmn) {
        fragment = fmn;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        fragment.unreadCount = NoticeObserver.getUnreadCount();
        if (fragment.unreadCount == 0) {
            fragment.unreadBadge.setVisibility(View.GONE);
        } else {
            fragment.unreadBadge.setVisibility(View.VISIBLE);
            // Counts of 100 or more all display as "99", while 1 to 99 display as the exact
            // number.
            if (fragment.unreadCount > 99) {
                fragment.unreadBadge.setText("99");
            } else {
                fragment.unreadBadge.setText(fragment.unreadCount + "");
            }
        }
        if (fragment.getApp().getUpdateRedDot().setting_dot) {
            fragment.settingDotView.setVisibility(View.VISIBLE);
            fragment.settingDotIndicator.setVisibility(View.VISIBLE);
            return;
        }
        fragment.settingDotView.setVisibility(View.GONE);
        fragment.settingDotIndicator.setVisibility(View.GONE);
    }
}
