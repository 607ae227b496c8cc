/*
 * Handles taps on the app-notice row of MessageMenuView. It opens that screen through the view,
 * then writes a behavior log entry stamped with the current time.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

import com.belvaza.service.BehaviorLogger;

class AppNoticeClickListener implements View.OnClickListener {
    final MessageMenuView menuView;

    AppNoticeClickListener(MessageMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view) {
        menuView.openAppNotice();
        // Logging runs after openAppNotice, which logs the tab click itself, so this entry is a
        // second record of the same tap.
        new BehaviorLogger().log(System.currentTimeMillis(),"应用通知");
    }
}
