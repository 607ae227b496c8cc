package com.belvaza.ui.fragment;

import android.content.DialogInterface;

class DownloadCancelClickListener implements DialogInterface.OnClickListener {
    final SubAppLauncher launcher;

    DownloadCancelClickListener(SubAppLauncher bs1) {
        launcher = bs1;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        if (launcher.downloadTask != null) {
            launcher.downloadTask.cancel(true);
        }
    }
}
