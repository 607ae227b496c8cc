/*
 * Returns the pay-way list to its confirm state when the verification dialog is cancelled without
 * either of its buttons being used.
 */
package com.belvaza.ecard.widget;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final PayWayListWidget owner;

    DialogCancelListener(PayWayListWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.setState(PayWayListWidget.STATE_CONFIRM);
    }
}
