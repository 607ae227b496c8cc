/*
 * Connects the code entry widget to the activity. It shows or hides the number keyboard as focus
 * and cursor change and records the cursor position. When input arrives, it sends the code to the
 * check that matches the screen's scene.
 */
package com.belvaza.setting.activity;

import com.belvaza.basebusiness.widget.VerificationCodeWidget;

class VerifyPhoneCodeListener implements VerificationCodeWidget.VerificationCodeListener {
    VerifyPhoneCodeListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeCompleted() {
        // Completion only hides the keyboard; sending the code happens in onCodeInput.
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
        // Routes completed input by SCENE_* value. Any other scene sends nothing.
        if (activity.scene == VerifyPhoneActivity.SCENE_OLD_PHONE)
            activity.verifyCaptcha(content);
        else if (activity.scene == VerifyPhoneActivity.SCENE_NEW_PHONE)
            activity.verifyPhoneCaptcha(content, activity.phone);
        else if (activity.scene == VerifyPhoneActivity.SCENE_DEFAULT_PWD)
            activity.verifyOldCode(content);
    }

    @Override
    public void onFocusGained() {
        // Gaining focus shows the keyboard, and losing it hides the keyboard again.
        activity.setKeyboardVisible(true);
    }

    @Override
    public void onFocusLost() {
        activity.setKeyboardVisible(false);
    }

    final VerifyPhoneActivity activity;
}
