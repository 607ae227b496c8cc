/*
 * When the more-bind dialog is closed, reports RESULT_OK with an empty intent and finishes the
 * bind screen; setResult runs first so the caller receives it.
 */
package com.belvaza.ui.activity.ecard;

import android.app.Activity;
import android.content.Intent;

import com.belvaza.ecard.dialog.MoreBindDialog;

class BindFinishCallback implements MoreBindDialog.OnCloseListener {
    final EcardBindActivity activity;

    BindFinishCallback(EcardBindActivity ecardBindActivity) {
        this.activity = ecardBindActivity;
    }

    @Override
    public void onClose() {
        this.activity.setResult(Activity.RESULT_OK, new Intent());
        this.activity.finish();
    }
}
