package com.belvaza.basebusiness.activity;

import android.text.TextUtils;
import android.view.View;

import com.belvaza.basebusiness.widget.EditPhoneWidget;

/**
 * Follows the phone field: a valid number enables sending the code, and password login is
 * enabled when a password is there too.
 */
class PhoneInputListener implements EditPhoneWidget.PhoneListener {

    PhoneInputListener(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void onFocusGained() {
        activity.number_keyboard.setVisibility(View.GONE);
        activity.hideThirdLoginTip();
    }

    @Override
    public void onFocusLost() {
        activity.dismissKeyboard();
    }

    @Override
    public void onPhoneChanged(String phone) {
        boolean valid = activity.isValidPhone(phone);
        // While an SMS countdown runs (codeType 1) the send button stays disabled.
        if (activity.codeType != 1) {
            activity.send_validationcode.setSendEnabled(valid);
        }
        activity.setLoginEnabled(!TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(activity.etPwd.getText().toString().trim()));
    }
}
