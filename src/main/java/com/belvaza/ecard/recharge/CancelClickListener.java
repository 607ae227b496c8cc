/*
 * Negative-button handler for the recharge tip dialog; it dismisses the ConfirmDialog most
 * recently built by showTipDialog.
 */
package com.belvaza.ecard.recharge;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final RechargeTipDialog dialog;

    CancelClickListener(RechargeTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
