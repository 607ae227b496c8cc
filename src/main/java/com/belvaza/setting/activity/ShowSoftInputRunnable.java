/*
 * Focuses the password field of a ModifyPhoneUsePwdAcivity and asks the input method to show the
 * soft keyboard for it; it is posted with a delay from that activity's initData.
 */
package com.belvaza.setting.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowSoftInputRunnable implements Runnable {

    final ModifyPhoneUsePwdAcivity activity;

    ShowSoftInputRunnable(ModifyPhoneUsePwdAcivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pwdInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and in that case only the focus request takes effect.
        if (imm != null) {
            // SHOW_IMPLICIT marks this as a request the user did not explicitly make, so the
            // system may decline to show the keyboard or may hide it again.
            imm.showSoftInput(activity.pwdInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

}
