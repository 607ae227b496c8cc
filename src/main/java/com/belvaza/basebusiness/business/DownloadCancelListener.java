/*
 * Handles the cancel button of the foreground download-progress dialog. It closes the dialog,
 * stops that dialog's own Downloader, deletes the partial APK and reports onCancelDownload.
 */
package com.belvaza.basebusiness.business;

import android.content.DialogInterface;

import com.belvaza.basebusiness.business.UpdateManager.UpdateCallback;
import com.belvaza.common.lib.net.Downloader;

import java.io.File;

class DownloadCancelListener implements DialogInterface.OnClickListener {

    final UpdateManager manager;
    final Downloader downloadTask;
    final String apkPath;
    final UpdateCallback listener;

    DownloadCancelListener(UpdateManager manager,
                           Downloader downloadTask,
                           String apkPath,
                           UpdateCallback listener) {
        this.manager = manager;
        this.downloadTask = downloadTask;
        this.apkPath = apkPath;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        downloadTask.cancel();
        // 移除下载文件
        File pkg = new File(apkPath);
        pkg.delete();
        if (listener != null) {
            listener.onCancelDownload();
        }
    }
}
