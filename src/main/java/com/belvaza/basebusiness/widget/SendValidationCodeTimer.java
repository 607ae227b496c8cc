/*
 * Runs the resend countdown for a SendValidationCodeWidget. Each tick shows the remaining time and
 * keeps sending disabled; on finish sending is enabled again, the button gets the resend label and
 * the listener passed to the constructor is notified.
 */
package com.belvaza.basebusiness.widget;

import android.os.CountDownTimer;

class SendValidationCodeTimer extends CountDownTimer {

    SendValidationCodeTimer(SendValidationCodeWidget sendValidationCodeWidget, long millisInFuture,
                            long countDownInterval,
                            final SendValidationCodeWidget.SendValidationCodeListener listener) {
        super(millisInFuture, countDownInterval);
        this.widget = sendValidationCodeWidget;
        this.listener = listener;
    }

    final SendValidationCodeWidget widget;
    final SendValidationCodeWidget.SendValidationCodeListener listener;

    @Override
    public void onFinish() {
        widget.setSendEnabled(true);
        widget.sendButton.setText("重发验证码");
        if (listener != null) {
            // Uses the listener captured when the timer was built, so it is fixed for this timer's
            // life.
            listener.onCountDownFinish();
        }

    }

    @Override
    public void onTick(long millisUntilFinished) {
        widget.showCountDown(millisUntilFinished);
        widget.setSendEnabled(false);
    }
}
