/*
 * Gives phoneInput focus and then asks the input method service to show the soft keyboard for it.
 * If the service is unavailable, only the focus is set.
 */
package com.belvaza.setting.activity;

import android.view.inputmethod.InputMethodManager;

class SettingNewPhoneFocusRunnable implements Runnable {
    SettingNewPhoneFocusRunnable(SettingNewPhoneAcivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.phoneInput.requestFocus();
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService("input_method");
        if (inputManager != null) {
            inputManager.showSoftInput(activity.phoneInput, InputMethodManager.SHOW_IMPLICIT);
            return;
        } else {
            return;
        }
    }

    final SettingNewPhoneAcivity activity;
}
