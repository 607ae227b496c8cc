/*
 * Listens to the silent download started by UpdateManager.startDownload. On both success and error
 * it clears the manager's downloading flag and removes the notification. On success it installs
 * the APK only if the background button set downloadInBackground.
 */
package com.belvaza.basebusiness.business;

import com.belvaza.common.lib.net.DownloadListener;
import com.belvaza.common.lib.net.NetException;
import com.belvaza.rest.entities.update.UpdaterResult;

import java.io.File;
import java.util.Map;

class DownloadCompleteCallback implements DownloadListener {

    final UpdateManager manager;
    final UpdaterResult result;

    DownloadCompleteCallback(UpdateManager manager,
                             UpdaterResult result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public void onProgress(int count, int total) {
    }

    @Override
    public void onComplete(File file, Map<String, String> headers) {
        // Cleared on both outcomes so the next downloadIfNetworkReady call or background click can
        // start a new download.
        manager.downloading = false;
        // 移除通知栏
        manager.cancelNotification();
        if (manager.downloadInBackground) {
            manager.installLocalApk(result);
        }
    }

    @Override
    public void onError(NetException ne) {
        manager.downloading = false;
        manager.cancelNotification();
    }

}
