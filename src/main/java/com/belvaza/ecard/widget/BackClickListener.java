/*
 * Passes back-arrow clicks to the verification widget's listener, but ignores them while the
 * widget is busy or has no listener set.
 */
package com.belvaza.ecard.widget;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final VerificationCodeInputWidget owner;

    BackClickListener(VerificationCodeInputWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.isIdle() && owner.listener != null) owner.listener.onBack();
    }
}
