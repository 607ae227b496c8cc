/*
 * Closes the given ConfirmDialog when the view is clicked, with no other action, so the user
 * returns to the student bind screen.
 */
package com.belvaza.ui.activity.ecard;

import android.view.View;

import com.belvaza.ui.widget.ConfirmDialog;

class DismissClickListener implements View.OnClickListener {

    final StudentBindActivity activity;

    final ConfirmDialog dialog;

    DismissClickListener(StudentBindActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
