package com.belvaza.ui.fragment;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final SubAppLauncher launcher;

    DialogDismissListener(SubAppLauncher bs1) {
        launcher = bs1;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
