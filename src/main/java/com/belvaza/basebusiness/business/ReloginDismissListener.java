/*
 * Clears SessionManager's static reloginShowing flag whenever the relogin dialog closes, so
 * showReloginDialog can show a new dialog later.
 */
package com.belvaza.basebusiness.business;

import android.content.DialogInterface;

class ReloginDismissListener implements DialogInterface.OnDismissListener {
    final SessionManager owner;
    ReloginDismissListener(SessionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SessionManager.reloginShowing = false;
    }
}
