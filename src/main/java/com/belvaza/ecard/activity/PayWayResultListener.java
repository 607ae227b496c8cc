package com.belvaza.ecard.activity;

import com.belvaza.ecard.widget.PayWayListWidget;

/**
 * A bound bank account goes on to the password page; an unverified phone goes to the SMS code page.
 */
class PayWayResultListener implements PayWayListWidget.PayResultListener {
    final EcardChargePaywayActivity activity;

    PayWayResultListener(EcardChargePaywayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaid() {
        activity.showPasswordPage();
    }

    @Override
    public void onNeedVerify(String osid) {
        activity.showVerifyCode(osid);
    }
}
