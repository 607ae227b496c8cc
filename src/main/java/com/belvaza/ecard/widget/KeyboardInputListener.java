package com.belvaza.ecard.widget;

import android.widget.EditText;

import com.belvaza.common.lib.widget.NumberKeyboardWidget;

/**
 * Types the on-screen keyboard's digits into the code boxes in order; deletes the last filled box.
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
        int last = -1;
        int index = 0;
        for (EditText input : owner.codeInput.getEditTexts()) {
            if (input.getText().length() > 0) {
                last = index;
            }
            index++;
        }
        // onDeleteAt takes the 1-based cursor box: the one after the last filled box, at most the
        // last box.
        if (last >= 0) {
            owner.codeInput.onDeleteAt(Math.min(last + 2, owner.codeInput.getEditTexts().size()));
        }
    }
}
