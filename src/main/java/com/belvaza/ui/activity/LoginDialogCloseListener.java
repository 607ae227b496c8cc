/*
 * Dismisses the login screen's configuration dialog on click and changes no settings.
 */
package com.belvaza.ui.activity;

import android.view.View;

class LoginDialogCloseListener implements View.OnClickListener {
    final LoginActivityNew activity;

    LoginDialogCloseListener(LoginActivityNew activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.configDialog.dismiss();
    }
}
