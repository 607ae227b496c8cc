/*
 * Right-button handler of the verification dialog. It dismisses the dialog first, then has the
 * pay-way list request an SMS code for the osid captured when the dialog was built.
 */
package com.belvaza.ecard.widget;

import android.view.View;

import com.belvaza.ui.widget.ConfirmDialog;

class VerifyListener implements View.OnClickListener {
    final PayWayListWidget owner;

    final ConfirmDialog confirmDialog;

    final String osid;


    VerifyListener(PayWayListWidget owner, ConfirmDialog confirmDialog, String osid) {
        this.owner = owner;
        this.confirmDialog = confirmDialog;
        this.osid = osid;
    }

    @Override
    public void onClick(View v) {
        confirmDialog.dismiss();
        owner.requestVerifyCode(osid);
    }
}
