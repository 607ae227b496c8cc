/*
 * Click handler that closes the bind-success dialog held by MessageLoginAndRegistActivity; that
 * dialog must already exist when the click arrives.
 */
package com.belvaza.ui.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final MessageLoginAndRegistActivity activity;

    DismissDialogClickListener(MessageLoginAndRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bindSuccessDialog.dismiss();
    }
}
