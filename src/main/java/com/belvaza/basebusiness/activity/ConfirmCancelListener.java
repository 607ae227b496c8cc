/*
 * Cancel button of the login screen's message dialog: it closes the dialog, ends the loading state
 * and resets the login button.
 */
package com.belvaza.basebusiness.activity;

import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {

    ConfirmCancelListener(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void onClick(View v) {
        activity.messageDialog.dismiss();
        activity.dismissLoading();
        activity.resetLoginButton(false);
    }
}
