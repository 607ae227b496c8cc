/*
 * Recomputes the login button's state on every password edit that PasswordInputHelper reports.
 */
package com.belvaza.basebusiness.activity;

import android.text.TextUtils;

import com.belvaza.basebusiness.business.PasswordInputHelper;

/**
 * Login is enabled once both the phone and the password hold text.
 */
class PasswordInputListener implements PasswordInputHelper.TextChangeListener {

    PasswordInputListener(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void onTextChanged2(CharSequence s, int start, int before, int count) {
        // The phone is read fresh from its widget on each edit, and the trim means a password of
        // only spaces leaves login disabled.
        activity.setLoginEnabled(!TextUtils.isEmpty(activity.edit_phoneview.getPhone())
                && !TextUtils.isEmpty(s.toString().trim()));
    }
}
