package com.belvaza.setting.activity;

import android.widget.EditText;

import com.belvaza.common.lib.widget.NumberKeyboardWidget;

class VerifyPhoneKeyboardListener implements NumberKeyboardWidget.KeyListener {
    VerifyPhoneKeyboardListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete() {
        activity.codeInput.onDeleteAt(activity.pendingScene);
    }

    @Override
    public void onKey(String key) {
        // pendingScene is 1-based here, so position 1 writes to the first box at list index 0.
        EditText input = (EditText) activity.codeInput.getEditTexts().get(activity.pendingScene - 1);
        input.getEditableText().append(key);
    }

    final VerifyPhoneActivity activity;
}
