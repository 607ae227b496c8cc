/*
 * Links phone verification to the unbind request. Once a verification code is sent, it calls
 * unbindCard with the message given at construction and ignores the code length; a failure shows
 * the reason as a toast.
 */
package com.belvaza.ui.activity.ecard;

import com.belvaza.basebusiness.business.LoginManager;

class UnbindDialogCallback implements LoginManager.VerificationCallback {

    final EcardUnbindActivity activity;

    final String message;

    UnbindDialogCallback(EcardUnbindActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onVerifyCodeSent(int codeLength) {
        activity.unbindCard(message);
    }

    @Override
    public void onVerifyCodeFailed(String reason) {
        activity.showToastMessage(reason);
    }
}
