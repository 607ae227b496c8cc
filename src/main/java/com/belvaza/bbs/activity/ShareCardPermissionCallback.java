/*
 * Callback for the permission prompt. When permission is granted, the activity saves the rendered
 * card to a file; when it is denied, nothing happens and no message is shown.
 */
package com.belvaza.bbs.activity;

import android.support.annotation.NonNull;

import com.belvaza.common.lib.permissions.utils.PermissionCallback;

class ShareCardPermissionCallback implements PermissionCallback {
    final HomePageShareCardActivity activity;

    ShareCardPermissionCallback(HomePageShareCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionDenied(@NonNull String[] strings) {

    }

    @Override
    public void permissionGranted(@NonNull String[] strings) {
        activity.saveCardToFile();
    }
}
