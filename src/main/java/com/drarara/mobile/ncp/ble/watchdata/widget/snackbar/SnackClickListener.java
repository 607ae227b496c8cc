package com.drarara.mobile.ncp.ble.watchdata.widget.snackbar;

import android.view.View;

/**
 * A tap on the action label closes the bar.
 */
class SnackClickListener implements View.OnClickListener {
    final SnackBar snackBar;

    SnackClickListener(SnackBar snackBar) {
        this.snackBar = snackBar;
    }

    @Override
    public void onClick(View v) {
        snackBar.container.hide(SnackContainer.DISMISS_ACTION);
    }
}
