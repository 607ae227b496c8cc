/*
 * Click handler that dismisses the info dialog it was created with, whichever view was clicked.
 */
package com.belvaza.basebusiness.activity;

import android.view.View;

import com.belvaza.basebusiness.dialog.InfoDialog;

class InfoDialogListener implements View.OnClickListener {

    InfoDialogListener(LoginAndRegistActivity activity, InfoDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    final LoginAndRegistActivity activity;
    final InfoDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
