package com.belvaza.ecard.activity;

import android.view.View;

import com.belvaza.ecard.widget.PayWayListWidget;
import com.belvaza.ui.widget.ConfirmDialog;

/**
 * Closes the error dialog and puts the pay-way list back into its confirm state.
 */
class ConfirmErrorClickListener implements View.OnClickListener {
    final EcardChargePaywayActivity activity;
    final ConfirmDialog dialog;

    ConfirmErrorClickListener(EcardChargePaywayActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (activity.payWayWidget != null) {
            activity.payWayWidget.setState(PayWayListWidget.STATE_CONFIRM);
        }
    }
}
