/*
 * Negative-button handler for the bind-card prompt: it closes the dialog and calls the launcher's
 * finish listener without opening any screen.
 */
package com.belvaza.ecard.recharge;

import android.view.View;

import com.belvaza.ui.widget.ConfirmDialog;

class CancelBindDialogListener implements View.OnClickListener {
    final VirtualCardLauncher launcher;
    final ConfirmDialog dialog;

    CancelBindDialogListener(VirtualCardLauncher launcher, ConfirmDialog confirmDialog) {
        this.launcher = launcher;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.launcher.notifyFinished();
    }
}
