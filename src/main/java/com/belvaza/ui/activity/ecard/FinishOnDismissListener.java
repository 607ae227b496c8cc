/*
 * When the more-bind dialog is dismissed by any route, dismisses it, reports RESULT_OK with an
 * empty intent and finishes the bind screen. The result is set before finish, as
 * BindFinishCallback does on close.
 */
package com.belvaza.ui.activity.ecard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.belvaza.ecard.dialog.MoreBindDialog;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final EcardBindActivity activity;
    final MoreBindDialog moreBindDialog;

    FinishOnDismissListener(EcardBindActivity ecardBindActivity, MoreBindDialog dialog) {
        this.activity = ecardBindActivity;
        this.moreBindDialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.moreBindDialog.dismiss();
        this.activity.setResult(Activity.RESULT_OK, new Intent());
        this.activity.finish();
    }
}
