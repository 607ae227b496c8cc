package com.belvaza.ecard.widget;

import android.widget.EditText;

import com.belvaza.common.lib.widget.NumberKeyboardWidget;

/**
 * Types the on-screen keyboard's digits into the box under the cursor.
 */
class KeyboardInputListener implements NumberKeyboardWidget.KeyListener {
    final VerificationCodeInputWidget owner;

    KeyboardInputListener(VerificationCodeInputWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onKey(String key) {
        // pendingFlag is 1-based, so position 1 writes to the first box at list index 0.
        EditText input = owner.codeInput.getEditTexts().get(owner.pendingFlag - 1);
        input.getEditableText().append(key);
    }

    @Override
    public void onDelete() {
        owner.codeInput.onDeleteAt(owner.pendingFlag);
    }
}
