package com.belvaza.ui.fragment;

import android.content.DialogInterface;

import com.belvaza.rest.entities.index.SubApp;

class SubAppDownloadConfirmListener implements DialogInterface.OnClickListener {
    final SubAppLauncher launcher;
    final SubApp app;

    SubAppDownloadConfirmListener(SubAppLauncher bs1, SubApp arg2) {
        launcher = bs1;
        app = arg2;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        launcher.showProgressDialog();
        launcher.downloadApp(app);
    }
}
