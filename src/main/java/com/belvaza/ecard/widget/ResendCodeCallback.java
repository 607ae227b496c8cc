package com.belvaza.ecard.widget;

import com.belvaza.ecard.recharge.DeviceAccountSecurityManager;

/**
 * Result of a resend: the countdown starts again on success, the reason is shown on failure.
 */
class ResendCodeCallback implements DeviceAccountSecurityManager.AuthCodeCallback {
    final VerificationCodeInputWidget owner;

    ResendCodeCallback(VerificationCodeInputWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.hideLoading();
        owner.startCountdown();
        if (owner.listener != null) owner.listener.onResend();
    }

    @Override
    public void onFailure(String msg) {
        owner.hideLoading();
        owner.showError(msg);
    }
}
