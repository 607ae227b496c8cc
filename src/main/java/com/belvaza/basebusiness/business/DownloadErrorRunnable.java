/*
 * Failure handler posted to the main thread; it takes the manager, dialog, APK path and listener
 * from the DownloadProgressCallback it was built with.
 */
package com.belvaza.basebusiness.business;

import com.belvaza.common.lib.net.NetException;

import java.io.File;

/**
 * 在主线程上处理下载失败：关闭进度对话框，删除未下完的安装包，并通知回调。
 */
class DownloadErrorRunnable implements Runnable {

    final DownloadProgressCallback callback;
    final NetException error;

    DownloadErrorRunnable(DownloadProgressCallback callback, NetException error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        UpdateManager manager = callback.manager;
        manager.cancelNotification();
        if (manager.dialog != null) {
            manager.dialog.dismiss();
        }
        // A missing file makes delete() return false, which is ignored, so the listener is still
        // told.
        new File(callback.apkPath).delete();
        if (callback.listener != null) {
            callback.listener.onDownloadFailed(error.getMessage());
        }
    }
}
