/*
 * Passes the camera permission result back to the face liveness start screen: a grant starts the
 * face SDK there, and a denial does nothing.
 */
package com.belvaza.ecard.facerecognition;

import android.support.annotation.NonNull;

import com.belvaza.common.lib.permissions.utils.PermissionCallback;

class CameraPermissionCallback implements PermissionCallback {
    final OpenFaceLivenessActivity activity;

    CameraPermissionCallback(OpenFaceLivenessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionGranted(@NonNull String[] permission) {
        activity.initFaceSdk();
    }

    @Override
    public void permissionDenied(@NonNull String[] permission) {

    }
}
