/*
 * Cancels a confirm dialog in the bind flow. Besides dismissing it, the listener re-enables the
 * bind button so another bind attempt can be made.
 */
package com.belvaza.ui.activity.ecard;

import android.view.View;

import com.belvaza.ui.widget.ConfirmDialog;

class CancelDialogClickListener implements View.OnClickListener {
    final EcardBindActivity activity;
    final ConfirmDialog dialog;

    CancelDialogClickListener(EcardBindActivity ecardBindActivity, ConfirmDialog confirmDialog) {
        this.activity = ecardBindActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.bindButton.setEnabled(true);
    }
}
