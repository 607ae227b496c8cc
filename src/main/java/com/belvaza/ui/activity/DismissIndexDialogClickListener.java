/*
 * Dismisses the index activity's security dialog on click. A null dialog is skipped, so a click
 * before the dialog exists does nothing.
 */
package com.belvaza.ui.activity;

import android.view.View;

class DismissIndexDialogClickListener implements View.OnClickListener {
    final IndexActivity activity;

    DismissIndexDialogClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (this.activity.securityDialog != null) {
            this.activity.securityDialog.dismiss();
        }

    }
}
