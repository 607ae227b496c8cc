/*
 * Dialog click handler that ignores which button was pressed and asks its CoverImageUpdater to
 * open the image picker.
 */
package com.belvaza.interest.business;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final CoverImageUpdater owner;

    ConfirmDialogListener(CoverImageUpdater updater)
    {
        this.owner = updater;
    }

    public void onClick(DialogInterface dialog, int which) {

        owner.pickImage();
    }
}
