package com.belvaza.basebusiness.activity;

import android.view.View;

/**
 * The title's right text switches between password login and code login and then names the other
 * way.
 */
class TitleSwitchClickListener implements View.OnClickListener {

    TitleSwitchClickListener(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void onClick(View v) {
        activity.dismissKeyboard();
        activity.number_keyboard.setVisibility(View.GONE);
        activity.switchLoginMode();
        if (activity.loginMode == 1) {
            activity.tv_titleView.getRightText().setText("验证码登录");
        } else if (activity.loginMode == 2) {
            activity.tv_titleView.getRightText().setText("帐号密码登录");
        }
    }
}
