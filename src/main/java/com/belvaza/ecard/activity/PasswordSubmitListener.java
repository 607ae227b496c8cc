package com.belvaza.ecard.activity;

import android.view.View;

/**
 * The full password was entered: pays with the chosen bank.
 */
class PasswordSubmitListener implements View.OnClickListener {
    final EcardChargePaywayActivity activity;

    PasswordSubmitListener(EcardChargePaywayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPayment();
    }
}
