/*
 * Left-button handler of the phone-verification dialog. It returns the pay-way list to its confirm
 * state so payment can be retried, then dismisses the dialog.
 */
package com.belvaza.ecard.widget;

import android.view.View;

import com.belvaza.ui.widget.ConfirmDialog;

class CancelVerifyListener implements View.OnClickListener {


    final PayWayListWidget owner;

    final ConfirmDialog confirmDialog;

    CancelVerifyListener(PayWayListWidget owner, ConfirmDialog confirmDialog) {
        this.owner = owner;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        owner.setState(PayWayListWidget.STATE_CONFIRM);
        confirmDialog.dismiss();
    }
}
