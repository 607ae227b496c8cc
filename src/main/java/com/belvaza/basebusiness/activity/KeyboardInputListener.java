package com.belvaza.basebusiness.activity;

import android.widget.EditText;

import com.belvaza.common.lib.widget.NumberKeyboardWidget;

/**
 * The number keypad writes into the code box the cursor is at (tapCount, 1-based) and deletes
 * from it.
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

    @Override
    public void onKey(String key) {
        int position = activity.tapCount >= 1 ? activity.tapCount : 1;
        EditText input = activity.verificationcodeview.getEditTexts().get(position - 1);
        input.getEditableText().append(key);
    }
}
