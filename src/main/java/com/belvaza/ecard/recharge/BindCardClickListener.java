/*
 * Positive-button handler for the bind-card prompt in VirtualCardLauncher.openVirtualCard: it
 * opens EcardBindActivity with the virtual card target extra, closes the dialog, then calls the
 * launcher's finish listener.
 */
package com.belvaza.ecard.recharge;

import android.content.Intent;
import android.view.View;

import com.belvaza.ui.activity.ecard.EcardBindActivity;
import com.belvaza.ui.widget.ConfirmDialog;

class BindCardClickListener implements View.OnClickListener {
    final VirtualCardLauncher launcher;
    final ConfirmDialog dialog;

    BindCardClickListener(VirtualCardLauncher launcher, ConfirmDialog confirmDialog) {
        this.launcher = launcher;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.launcher.context, EcardBindActivity.class);
        intent.putExtra("arg_target_pager", "data_target_virtual_card");
        this.launcher.context.startActivity(intent);
        this.dialog.dismiss();
        // Runs last, so the finish listener fires only after the bind screen has been requested.
        this.launcher.notifyFinished();
    }
}
