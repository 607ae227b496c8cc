/*
 * Closes the chooser on click. It sets no result itself, so the caller gets whatever result was
 * set earlier, if any.
 */
package com.belvaza.ui.activity.ecard;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ChooseEcardActivity activity;

    FinishClickListener(ChooseEcardActivity chooseEcardActivity) {
        this.activity = chooseEcardActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.activity.finish();
    }
}
