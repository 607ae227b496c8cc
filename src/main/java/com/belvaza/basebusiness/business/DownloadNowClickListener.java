/*
 * Handles the confirm button of the mandatory-update dialog. It closes that dialog and hands over
 * to showDownloadProgress, which starts a foreground download behind a non-cancelable progress
 * dialog.
 */
package com.belvaza.basebusiness.business;

import android.content.Context;
import android.view.View;

import com.belvaza.basebusiness.business.UpdateManager.UpdateCallback;
import com.belvaza.rest.entities.update.UpdaterResult;
import com.belvaza.ui.widget.ConfirmDialog;

class DownloadNowClickListener implements View.OnClickListener {

    final UpdateManager manager;
    final ConfirmDialog dialog;
    final Context context;
    final UpdaterResult result;
    final UpdateCallback listener;

    DownloadNowClickListener(UpdateManager manager,
                             ConfirmDialog dialog,
                             Context context,
                             UpdaterResult result,
                             UpdateCallback listener) {
        this.manager = manager;
        this.dialog = dialog;
        this.context = context;
        this.result = result;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The callback is passed through so the progress dialog's cancel, completion and error
        // outcomes all reach the same listener.
        manager.showDownloadProgress(context, result, listener);
    }
}
