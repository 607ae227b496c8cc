/*
 * Same cleanup as the cancel button, but run when the progress dialog is cancelled, such as by the
 * back key: it dismisses the dialog and cancels any download task.
 */
package com.belvaza.ui.fragment;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final SubAppLauncher launcher;

    DownloadCancelListener(SubAppLauncher owner) {
        launcher = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        if (launcher.downloadTask != null) {
            launcher.downloadTask.cancel(true);
        }
    }
}
