/*
 * Click handler for the school notice entry. It asks MessageMenuView to open the school notices,
 * then logs the click with the current time and a fixed label.
 */
package com.belvaza.ui.activity.message;

import android.view.View;

import com.belvaza.service.BehaviorLogger;

class SchoolNoticeClickListener implements View.OnClickListener {
    final MessageMenuView menuView;

    SchoolNoticeClickListener(MessageMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view) {
        // Navigation happens first; logging follows.
        menuView.openSchoolNotice();
        new BehaviorLogger().log(System.currentTimeMillis(),"学校通知");
    }
}
