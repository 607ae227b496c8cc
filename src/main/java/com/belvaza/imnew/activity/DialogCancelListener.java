/*
 * Negative-button handler for the image-source dialog; it only dismisses the dialog and takes no
 * other action.
 */
package com.belvaza.imnew.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final WXChatActivity activity;

    DialogCancelListener(WXChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
