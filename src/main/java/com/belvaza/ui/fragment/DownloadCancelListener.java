package com.belvaza.ui.fragment;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final SubAppLauncher launcher;

    DownloadCancelListener(SubAppLauncher bs1) {
        launcher = bs1;
    }

    @Override
    public void onCancel(DialogInterface paramDialogInterface) {
        paramDialogInterface.dismiss();
        if (launcher.downloadTask != null) {
            launcher.downloadTask.cancel(true);
        }
    }
}
