/*
 * Dismisses a plain Dialog on click and does nothing more; it accepts any Dialog, not only
 * ConfirmDialog.
 */
package com.belvaza.ui.activity.ecard;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final EcardBindActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(EcardBindActivity ecardBindActivity, Dialog dialog) {
        this.activity = ecardBindActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
