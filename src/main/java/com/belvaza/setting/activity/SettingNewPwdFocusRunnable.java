/*
 * Gives pwdInput focus and then asks the input method service to show the soft keyboard for it. If
 * the service is unavailable, only the focus is set.
 */
package com.belvaza.setting.activity;

import android.view.inputmethod.InputMethodManager;

class SettingNewPwdFocusRunnable implements Runnable {
    SettingNewPwdFocusRunnable(SettingNewPwdAcivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pwdInput.requestFocus();
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService("input_method");
        if (inputManager != null) {
            inputManager.showSoftInput(activity.pwdInput, InputMethodManager.SHOW_IMPLICIT);
            return;
        } else {
            return;
        }
    }

    final SettingNewPwdAcivity activity;
}
