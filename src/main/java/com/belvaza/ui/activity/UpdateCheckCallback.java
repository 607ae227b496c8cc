/*
 * Responds to the startup update check. When an update is available and its package is not
 * downloaded yet, it asks UpdateManager to downloadIfNetworkReady. A result of no update, or a
 * failed check, does nothing.
 */
package com.belvaza.ui.activity;

import com.belvaza.basebusiness.business.UpdateManager;
import com.belvaza.rest.entities.update.UpdaterResult;

class UpdateCheckCallback implements UpdateManager.UpdateCheckListener {
    final IndexInitRunnable outer;

    UpdateCheckCallback(IndexInitRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onNoUpdate() {
    }

    @Override
    public void onUpdateAvailable(UpdaterResult result) {
        if (!UpdateManager.getInstance().isApkDownloaded(result)) {
            UpdateManager.getInstance().downloadIfNetworkReady(result);
        }

    }

    @Override
    public void onCheckFailed(String message) {

    }
}
