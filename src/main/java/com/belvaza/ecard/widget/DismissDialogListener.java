/*
 * Closes the given confirm dialog when its button is clicked. The pay-way list's state is left as
 * it is, so this suits plain error messages.
 */
package com.belvaza.ecard.widget;

import android.view.View;

import com.belvaza.ui.widget.ConfirmDialog;

class DismissDialogListener implements View.OnClickListener {

    final PayWayListWidget owner;

    final ConfirmDialog confirmDialog;

    DismissDialogListener(PayWayListWidget owner, ConfirmDialog confirmDialog) {
        this.owner = owner;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        confirmDialog.dismiss();
    }
}
