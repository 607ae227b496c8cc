/*
 * Negative button of the download progress dialog: it closes the dialog and, if the launcher has
 * started a download task, cancels that task.
 */
package com.belvaza.ui.fragment;

import android.content.DialogInterface;

class DownloadCancelClickListener implements DialogInterface.OnClickListener {
    final SubAppLauncher launcher;

    DownloadCancelClickListener(SubAppLauncher owner) {
        launcher = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (launcher.downloadTask != null) {
            launcher.downloadTask.cancel(true);
        }
    }
}
