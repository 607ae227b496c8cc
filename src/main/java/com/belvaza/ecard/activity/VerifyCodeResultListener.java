package com.belvaza.ecard.activity;

import com.belvaza.ecard.widget.VerificationCodeInputWidget;

/**
 * Leaving the SMS code page (back, or the phone was verified) returns to the pay-way list, where
 * paying again finds the account verified.
 */
class VerifyCodeResultListener implements VerificationCodeInputWidget.VerifyActionListener {
    final EcardChargePaywayActivity activity;

    VerifyCodeResultListener(EcardChargePaywayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResend() {
    }

    @Override
    public void onBack() {
        activity.switchToPage(activity.payWayWidget);
    }
}
