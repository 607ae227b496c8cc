/*
 * Positive button of the install prompt: it closes the prompt, opens the progress dialog, then
 * starts downloading the bound SubApp. The order matters because downloadApp passes that dialog
 * and its progress bar to the download callback.
 */
package com.belvaza.ui.fragment;

import android.content.DialogInterface;

import com.belvaza.rest.entities.index.SubApp;

class SubAppDownloadConfirmListener implements DialogInterface.OnClickListener {
    final SubAppLauncher launcher;
    final SubApp app;

    SubAppDownloadConfirmListener(SubAppLauncher owner, SubApp subApp) {
        launcher = owner;
        app = subApp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        launcher.showProgressDialog();
        launcher.downloadApp(app);
    }
}
