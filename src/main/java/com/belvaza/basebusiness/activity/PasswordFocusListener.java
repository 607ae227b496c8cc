/*
 * Whenever the password field gains focus, hides the number keypad and the third-party login tip,
 * and shows the security dialog if ApplicationPreference reports the key status unchanged; losing
 * focus does nothing.
 */
package com.belvaza.basebusiness.activity;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {

    PasswordFocusListener(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.number_keyboard.setVisibility(View.GONE);
            activity.hideThirdLoginTip();
            if (!activity.getApplicationPreference().isChangeKeyStatus()) {
                activity.showSecurityDialog();
            }
        }
    }
}
