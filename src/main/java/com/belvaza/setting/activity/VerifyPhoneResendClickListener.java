/*
 * Click handler for the resend view that asks the activity to send a code again with way 1 for the
 * current scene.
 */
package com.belvaza.setting.activity;

import android.view.View;

class VerifyPhoneResendClickListener implements View.OnClickListener {
    VerifyPhoneResendClickListener(VerifyPhoneResendListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.activity.sendCode(1, listener.activity.scene);
    }

    final VerifyPhoneResendListener listener;
}
