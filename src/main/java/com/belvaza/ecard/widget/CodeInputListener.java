package com.belvaza.ecard.widget;

import com.belvaza.basebusiness.widget.VerificationCodeWidget;

/**
 * Follows the code boxes: remembers the cursor box and sends the code once all boxes are
 * filled.
 */
class CodeInputListener implements VerificationCodeWidget.VerificationCodeListener {
    final VerificationCodeInputWidget owner;

    CodeInputListener(VerificationCodeInputWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onCodeInput(String code) {
        owner.sendCode(code);
    }

    @Override
    public void onFocusGained() {
    }

    @Override
    public void onFocusLost() {
    }

    @Override
    public void onCodeCompleted() {
    }

    @Override
    public void onCursorMoved(int newIndex) {
        // 1-based box position.
        owner.cursorPosition = newIndex;
    }
}
