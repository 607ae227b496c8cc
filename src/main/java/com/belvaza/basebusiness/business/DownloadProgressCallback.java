/*
 * Listens to the foreground download opened by showDownloadProgress. Progress and error events are
 * posted to the manager's main-looper handler, so the runnables that handle them run on the main
 * thread. Completion installs the APK at apkPath through the static application context, closes
 * the progress dialog and reports onInstall.
 */
package com.belvaza.basebusiness.business;

import android.widget.ProgressBar;

import com.belvaza.basebusiness.business.UpdateManager.UpdateCallback;
import com.belvaza.common.lib.net.DownloadListener;
import com.belvaza.common.lib.net.NetException;
import com.belvaza.rest.entities.update.UpdaterResult;

import java.io.File;
import java.util.Map;

class DownloadProgressCallback implements DownloadListener {

    final UpdateManager manager;
    final UpdaterResult result;
    final ProgressBar progressBar;
    final UpdateCallback listener;
    final String apkPath;

    DownloadProgressCallback(UpdateManager manager,
                             UpdaterResult result,
                             ProgressBar progressBar,
                             UpdateCallback listener,
                             String apkPath) {
        this.manager = manager;
        this.result = result;
        this.progressBar = progressBar;
        this.listener = listener;
        this.apkPath = apkPath;
    }

    @Override
    public void onProgress(final int count, int total) {
        // Only count is handed to the runnable and total is dropped here. The bar was given a
        // maximum of 100 in showDownloadProgress.
        manager.handler.post(new ProgressUpdateRunnable(this, count));
    }

    @Override
    public void onComplete(File file, Map<String, String> headers) {
        manager.cancelNotification();
        UpdateManager.installApk(UpdateManager.appContext, new File(apkPath));
        // manager.dialog is the dialog stored by the most recent showDownloadProgress call, so it
        // must still be this download's dialog when completion arrives.
        manager.dialog.dismiss();
        if (listener != null) {
            listener.onInstall();
        }
    }

    @Override
    public void onError(final NetException ne) {
        manager.handler.post(new DownloadErrorRunnable(this, ne));
    }

}
