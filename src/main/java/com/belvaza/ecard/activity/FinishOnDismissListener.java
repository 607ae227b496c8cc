/*
 * Dismiss listener that finishes the given OneKeyChargeActivity whenever the dialog it is attached
 * to is dismissed.
 */
package com.belvaza.ecard.activity;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final OneKeyChargeActivity activity;

    FinishOnDismissListener(OneKeyChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
