package com.belvaza.ui.activity.ecard;

import android.content.Intent;

import com.belvaza.ecard.dialog.MoreBindDialog;

/**
 * Closing the more-bind dialog ends the screen with RESULT_OK and an empty Intent.
 */
class BindFinishCallback implements MoreBindDialog.OnCloseListener {
    final EcardBindActivity activity;

    BindFinishCallback(EcardBindActivity ecardBindActivity) {
        this.activity = ecardBindActivity;
    }

    @Override
    public void onClose() {
        this.activity.setResult(-1, new Intent());
        this.activity.finish();
    }
}
