package com.belvaza.basebusiness.activity;

import android.view.View;

/**
 * After repeated password failures the user agreed to log in with a verification code.
 */
class UseCodeConfirmListener implements View.OnClickListener {

    UseCodeConfirmListener(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void onClick(View v) {
        activity.messageDialog.dismiss();
        if (activity.loginMode == 1) {
            activity.switchLoginMode();
            activity.tv_titleView.getRightText().setText("帐号密码登录");
        }
    }
}
