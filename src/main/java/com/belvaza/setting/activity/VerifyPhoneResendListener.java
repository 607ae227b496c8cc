/*
 * When the resend view reports it is ready, makes it active and enabled and attaches a click
 * handler that sends the code again. That handler reaches the activity through this listener.
 */
package com.belvaza.setting.activity;

import android.view.View;

import com.belvaza.setting.widget.RepeatSendVerifyView;

class VerifyPhoneResendListener implements RepeatSendVerifyView.ReadyListener {
    VerifyPhoneResendListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(View view) {
        activity.resendView.setActive(true);
        activity.resendView.setEnabled(true);
        // Each ready call attaches a new click handler, which replaces the earlier one.
        view.setOnClickListener(new VerifyPhoneResendClickListener(this));
    }

    final VerifyPhoneActivity activity;
}
