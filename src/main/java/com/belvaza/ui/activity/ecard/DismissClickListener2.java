/*
 * Only dismisses the confirm dialog. Unlike CancelDialogClickListener, it leaves the bind button
 * as it is and does not touch the activity it is given.
 */
package com.belvaza.ui.activity.ecard;

import android.view.View;

import com.belvaza.ui.widget.ConfirmDialog;

class DismissClickListener2 implements View.OnClickListener {
    final EcardBindActivity activity;
    final ConfirmDialog dialog;

    DismissClickListener2(EcardBindActivity ecardBindActivity, ConfirmDialog confirmDialog) {
        this.activity = ecardBindActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
