/*
 * Confirm-button handler for the registration dialog. It calls submit while isFirstSubmit is set
 * and retrySubmit otherwise, then closes confirmDialog in either case.
 */
package com.belvaza.ui.activity;

import android.view.View;

class RegisterConfirmClickListener implements View.OnClickListener {
    final Register_InputPhoneNumActivity activity;

    RegisterConfirmClickListener(Register_InputPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isFirstSubmit) {
            activity.submit();
        } else {
            activity.retrySubmit();
        }
        activity.confirmDialog.dismiss();
    }
}
