/*
 * Permission callback for the capture activity: a grant needs no action here, while a denial
 * finishes the activity and closes the scanner screen.
 */
package com.zbar.lib;

import android.support.annotation.NonNull;

import com.belvaza.common.lib.permissions.utils.PermissionCallback;

class PermissionResultListener implements PermissionCallback {
    final CaptureActivity activity;

    PermissionResultListener(CaptureActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void permissionGranted(@NonNull String[] permission) {
    }

    @Override
    public void permissionDenied(@NonNull String[] permission) {
        this.activity.finish();
    }
}
