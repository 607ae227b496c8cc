/*
 * Cancel handler for the registration confirm dialog; it only dismisses confirmDialog and submits
 * nothing.
 */
package com.belvaza.ui.activity;

import android.view.View;

class RegisterDismissClickListener implements View.OnClickListener {
    final Register_InputPhoneNumActivity activity;

    RegisterDismissClickListener(Register_InputPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDialog.dismiss();
    }
}
