package com.belvaza.ecard.widget;

import android.view.View;

import com.belvaza.ui.widget.ConfirmDialog;

/**
 * Closes the error dialog and clears the code so it can be typed again.
 */
class ErrorDismissListener implements View.OnClickListener {
    final VerificationCodeInputWidget owner;
    final ConfirmDialog dialog;

    ErrorDismissListener(VerificationCodeInputWidget owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.resetCode();
    }
}
