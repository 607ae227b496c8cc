/*
 * Consumes every long click on the password field by returning true, so the default long-press
 * behaviour never runs.
 */
package com.belvaza.basebusiness.business;

import android.view.View;

class LongClickBlocker implements View.OnLongClickListener {
    final  PasswordInputHelper.PasswordWatcher watcher;
    LongClickBlocker(PasswordInputHelper.PasswordWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
