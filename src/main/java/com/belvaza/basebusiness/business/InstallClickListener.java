/*
 * Backs the install button of the downloaded-update dialog. It closes the dialog, rebuilds the APK
 * path from the version name and launches the system installer with the dialog's context, then
 * reports onInstall.
 */
package com.belvaza.basebusiness.business;

import android.content.Context;
import android.view.View;

import com.belvaza.basebusiness.business.UpdateManager.UpdateCallback;
import com.belvaza.rest.entities.update.UpdaterResult;
import com.belvaza.ui.widget.ConfirmDialog;

import java.io.File;

class InstallClickListener implements View.OnClickListener {

    final UpdateManager manager;
    final ConfirmDialog dialog;
    final UpdaterResult result;
    final Context context;
    final UpdateCallback listener;

    InstallClickListener(UpdateManager manager,
                         ConfirmDialog dialog,
                         UpdaterResult result,
                         Context context,
                         UpdateCallback listener) {
        this.manager = manager;
        this.dialog = dialog;
        this.result = result;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The path is derived again rather than stored, so it names the same file that
        // isApkDownloaded checked for this result.
        File file = new File(manager.apkPath(result));
        UpdateManager.installApk(context, file);
        if (listener != null) {
            listener.onInstall();
        }

    }
}
