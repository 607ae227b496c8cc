package com.belvaza.basebusiness.business;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

class ActionModeBlocker implements ActionMode.Callback {
    final  PasswordInputHelper.PasswordWatcher watcher;
    ActionModeBlocker(PasswordInputHelper.PasswordWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false stops the selection action mode, so the masked text can't be copied or cut.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
