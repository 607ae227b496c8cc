package com.belvaza.basebusiness.activity;

import android.view.View;

/**
 * The password is kept encrypted, so it can be typed only once the security environment is ready.
 */
class PasswordClickListener implements View.OnClickListener {

    PasswordClickListener(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void onClick(View v) {
        activity.number_keyboard.setVisibility(View.GONE);
        activity.hideThirdLoginTip();
        if (!activity.getApplicationPreference().isChangeKeyStatus()) {
            activity.showSecurityDialog();
        } else {
            activity.showKeyboard();
        }
    }
}
