package com.belvaza.setting.activity;

import android.widget.EditText;

import com.belvaza.common.lib.widget.NumberKeyboardWidget;

class VerifyPhoneKeyboardListener implements NumberKeyboardWidget.KeyListener {
    VerifyPhoneKeyboardListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete() {
        // cursorPosition follows only the last box's delete, so the cursor box is worked out from
        // the filled boxes: the one after the last filled box, at most the last box.
        int filled = 0;
        for (EditText input : activity.codeInput.getEditTexts()) {
            if (input.getText().length() > 0) {
                filled++;
            }
        }
        activity.codeInput.onDeleteAt(Math.min(filled + 1, activity.codeInput.getEditTexts().size()));
    }

    @Override
    public void onKey(String key) {
        // The boxes fill in order, so a key goes into the first empty box.
        for (EditText input : activity.codeInput.getEditTexts()) {
            if (input.getText().length() == 0) {
                input.getEditableText().append(key);
                return;
            }
        }
    }

    final VerifyPhoneActivity activity;
}
