package com.belvaza.basebusiness.activity;

import android.widget.EditText;

import com.belvaza.common.lib.widget.NumberKeyboardWidget;

/**
 * The number keypad writes into the next empty code box and deletes from the box the cursor is at
 * (tapCount, 1-based).
 */
class KeyboardInputListener implements NumberKeyboardWidget.KeyListener {

    KeyboardInputListener(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void onDelete() {
        if (activity.tapCount >= 1) {
            activity.verificationcodeview.onDeleteAt(activity.tapCount);
        }
    }

    /**
     * The boxes fill in order: a key goes into the first empty box.
     */
    @Override
    public void onKey(String key) {
        for (EditText input : activity.verificationcodeview.getEditTexts()) {
            if (input.getText().length() == 0) {
                input.getEditableText().append(key);
                return;
            }
        }
    }
}
