/*
 * Sends a keypad click to the password widget together with the key view captured at construction;
 * that view's tag and text decide what the widget does.
 */
package com.belvaza.ecard.widget;

import android.view.View;

class KeyClickListener implements View.OnClickListener {
    final PasswordInputWidget owner;

    final View keyView;

    KeyClickListener(PasswordInputWidget owner, View keyView) {
        super();
        this.owner = owner;
        this.keyView = keyView;
    }

    @Override
    public void onClick(View v) {
        owner.onKeyPressed(keyView);
    }
}
