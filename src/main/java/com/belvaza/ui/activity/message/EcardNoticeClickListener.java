/*
 * Click handler for the e-card notice entry. It opens that notice through the shared
 * MessageMenuView and then records the click with the current time and a fixed label.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

import com.belvaza.service.BehaviorLogger;

class EcardNoticeClickListener implements View.OnClickListener {
    final MessageMenuView menuView;

    EcardNoticeClickListener(MessageMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view) {
        // The notice opens before logging, so a logger failure cannot stop navigation.
        menuView.openEcardNotice();
        new BehaviorLogger().log(System.currentTimeMillis(),"校园卡通知");
    }
}
