/*
 * On each finger-down on the password field, this turns off the field's insertion and selection
 * handles through PasswordWatcher. It then returns false so the touch still reaches the field's
 * own handling.
 */
package com.belvaza.basebusiness.business;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class EditTextTouchListener implements View.OnTouchListener {
    final PasswordInputHelper.PasswordWatcher watcher;
    final EditText editText;
    EditTextTouchListener(PasswordInputHelper.PasswordWatcher watcher, EditText editText) {
        this.watcher = watcher;
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            watcher.disableEditorCursor(editText);
        }
        return false;
    }
}
