package com.belvaza.basebusiness.activity;

import com.belvaza.basebusiness.widget.SendValidationCodeWidget;

/**
 * Takes over the send button once an SMS code is on its way: a tap resends the code, and when the
 * countdown runs out codeType 2 lets the button be used again after switching login modes.
 */
class SendCodeTimerListener implements SendValidationCodeWidget.SendValidationCodeListener {

    SendCodeTimerListener(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void onSendClick() {
        activity.onRegisterAndLoginClick();
    }

    @Override
    public void onCountDownFinish() {
        activity.codeType = 2;
    }
}
