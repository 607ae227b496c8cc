/*
 * Starts a card bind attempt by passing every click on its view to EcardBindActivity.bindEcard.
 */
package com.belvaza.ui.activity.ecard;

import android.view.View;

class EcardBindClickListener implements View.OnClickListener {
    final EcardBindActivity activity;

    EcardBindClickListener(EcardBindActivity ecardBindActivity) {
        this.activity = ecardBindActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.bindEcard();
    }
}
