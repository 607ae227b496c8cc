package com.belvaza.ecard.widget;

import android.widget.EditText;

import com.belvaza.common.lib.widget.NumberKeyboardWidget;

/**
 * Types the on-screen keyboard's digits into the code boxes in order; deletes at the cursor.
 */
class KeyboardInputListener implements NumberKeyboardWidget.KeyListener {
    final VerificationCodeInputWidget owner;

    KeyboardInputListener(VerificationCodeInputWidget owner) {
        this.owner = owner;
    }

    /**
     * The boxes fill in order: a key goes into the first empty box (the widget reports no cursor
     * move as a box fills).
     */
    @Override
    public void onKey(String key) {
        for (EditText input : owner.codeInput.getEditTexts()) {
            if (input.getText().length() == 0) {
                input.getEditableText().append(key);
                return;
            }
        }
    }

    @Override
    public void onDelete() {
        owner.codeInput.onDeleteAt(owner.pendingFlag);
    }
}
