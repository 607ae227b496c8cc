package com.belvaza.ecard.widget;

import android.os.CountDownTimer;

/**
 * Shows the seconds left on the resend button and enables it again when the time is up.
 */
class ResendCountDownTimer extends CountDownTimer {
    final VerificationCodeInputWidget owner;

    ResendCountDownTimer(VerificationCodeInputWidget owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        owner.resendText.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.resendText.setText(millisUntilFinished / 1000 + "秒后重新发送");
    }

    @Override
    public void onFinish() {
        owner.resendText.setEnabled(true);
        owner.resendText.setText("重新发送");
    }
}
