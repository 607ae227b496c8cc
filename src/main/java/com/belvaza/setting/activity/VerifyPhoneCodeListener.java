package com.belvaza.setting.activity;

import com.belvaza.basebusiness.widget.VerificationCodeWidget;

class VerifyPhoneCodeListener implements VerificationCodeWidget.VerificationCodeListener {
    VerifyPhoneCodeListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeCompleted() {
        activity.setKeyboardVisible(false);
    }

    @Override
    public void onCursorMoved(int position) {
        // A 1-based box position.
        activity.cursorPosition = position;
        activity.setKeyboardVisible(true);
    }

    @Override
    public void onCodeInput(String content) {
        // Routes completed input by scene 1, 2 or 3. Any other scene sends nothing.
        if (activity.scene == 1)
            activity.verifyCaptcha(content);
        else if (activity.scene == 2)
            activity.verifyPhoneCaptcha(content, activity.phone);
        else if (activity.scene == 3)
            activity.verifyOldCode(content);
    }

    @Override
    public void onFocusGained() {
        activity.setKeyboardVisible(true);
    }

    @Override
    public void onFocusLost() {
        activity.setKeyboardVisible(false);
    }

    final VerifyPhoneActivity activity;
}
