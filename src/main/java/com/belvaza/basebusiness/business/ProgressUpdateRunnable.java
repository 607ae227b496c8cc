/*
 * Posted to the main thread because the progress bar is a view; count is written as is, so it must
 * already be a percentage from 0 to 100.
 */
package com.belvaza.basebusiness.business;

/**
 * 在主线程上把下载进度写到进度条（进度条最大值为 100）。
 */
class ProgressUpdateRunnable implements Runnable {

    final DownloadProgressCallback callback;
    final int count;

    ProgressUpdateRunnable(DownloadProgressCallback callback, int count) {
        this.callback = callback;
        this.count = count;
    }

    @Override
    public void run() {
        callback.progressBar.setProgress(count);
    }
}
