/*
 * Asks the verification widget to request a new SMS code when the resend text is clicked; the
 * widget shows its loading state first.
 */
package com.belvaza.ecard.widget;

import android.view.View;

class ResendClickListener implements View.OnClickListener{
    final VerificationCodeInputWidget owner;

    ResendClickListener(VerificationCodeInputWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.resendCode();
    }
}
