package com.belvaza.ecard.widget;

import com.belvaza.ecard.recharge.DeviceAccountSecurityManager;

/**
 * Result of the SMS check: success hands over to the owner's listener, failure shows the reason.
 */
class SmsValidateCallback implements DeviceAccountSecurityManager.ValidateSmsCallback {
    final VerificationCodeInputWidget owner;

    SmsValidateCallback(VerificationCodeInputWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.hideLoading();
        owner.cancelCountdown();
        if (owner.listener != null) owner.listener.onBack();
    }

    @Override
    public void onFailure(String msg) {
        owner.hideLoading();
        owner.showError(msg);
    }
}
