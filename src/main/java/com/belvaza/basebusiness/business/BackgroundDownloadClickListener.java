/*
 * Handles the confirm button of the optional-update dialog. It tells the user by toast and
 * notification that the download continues in the background, then flags the manager so the
 * finished download installs itself. It starts a download only if none is already running, and
 * finally reports onDownloadBackground to the callback.
 */
package com.belvaza.basebusiness.business;

import android.content.Context;
import android.view.View;

import com.belvaza.basebusiness.business.UpdateManager.UpdateCallback;
import com.belvaza.rest.entities.update.UpdaterResult;
import com.belvaza.ui.widget.ConfirmDialog;

class BackgroundDownloadClickListener implements View.OnClickListener {

    final UpdateManager manager;
    final Context context;
    final ConfirmDialog dialog;
    final UpdaterResult result;
    final UpdateCallback listener;

    BackgroundDownloadClickListener(UpdateManager manager,
                                    Context context,
                                    ConfirmDialog dialog,
                                    UpdaterResult result,
                                    UpdateCallback listener) {
        this.manager = manager;
        this.context = context;
        this.dialog = dialog;
        this.result = result;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        manager.showToast(context, "已进入后台下载中...");
        dialog.dismiss();
        manager.showNotification("正在下载更新包...");
        // This is set before startDownload so DownloadCompleteCallback sees it on completion. It
        // also makes an already running silent download, started by downloadIfNetworkReady,
        // install itself when it finishes.
        manager.downloadInBackground = true;
        if (!manager.downloading) {
            manager.startDownload(result, true);
        }
        if (listener != null) {
            listener.onDownloadBackground();
        }
    }
}
