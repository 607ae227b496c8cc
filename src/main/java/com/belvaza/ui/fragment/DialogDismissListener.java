/*
 * Button handler that only dismisses its dialog; SubAppLauncher uses it as the negative button of
 * its install prompt.
 */
package com.belvaza.ui.fragment;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final SubAppLauncher launcher;

    DialogDismissListener(SubAppLauncher owner) {
        launcher = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
