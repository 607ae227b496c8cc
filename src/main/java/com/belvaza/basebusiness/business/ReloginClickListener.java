/*
 * Handles the relogin dialog's button: it closes the dialog first and then runs
 * SessionManager.logout, which clears the session and opens the login screen.
 */
package com.belvaza.basebusiness.business;

import android.view.View;

class ReloginClickListener implements View.OnClickListener {
    final SessionManager owner;
    ReloginClickListener(SessionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.reloginDialog.dismiss();
        owner.logout();
    }
}
