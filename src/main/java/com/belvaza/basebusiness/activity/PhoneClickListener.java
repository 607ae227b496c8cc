/*
 * Tapping the phone field hides the number keypad and the third-party tip, then scrolls the
 * screen's scroll view relative to its content.
 */
package com.belvaza.basebusiness.activity;

import android.view.View;

class PhoneClickListener implements View.OnClickListener {

    PhoneClickListener(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void onClick(View v) {
        activity.number_keyboard.setVisibility(View.GONE);
        activity.hideThirdLoginTip();
        LoginAndRegistActivity.scrollToView(activity.scrollView, activity.scrollView_content);
    }
}
