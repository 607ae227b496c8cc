/*
 * Click handler that dismisses the ConfirmDialog given at construction on any click; it holds the
 * OneKeyChargeActivity but does nothing else with it.
 */
package com.belvaza.ecard.activity;

import android.view.View;

import com.belvaza.ui.widget.ConfirmDialog;

class DismissDialogClickListener implements View.OnClickListener {
    final OneKeyChargeActivity activity;
    final ConfirmDialog dialog;

    DismissDialogClickListener(OneKeyChargeActivity activity, ConfirmDialog confirmDialog) {
        this.activity = activity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
