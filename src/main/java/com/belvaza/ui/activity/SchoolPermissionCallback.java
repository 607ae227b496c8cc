/*
 * Permission callback for school selection: once the requested permissions are granted it starts
 * locating through startLocation, and a denial does nothing.
 */
package com.belvaza.ui.activity;

import android.support.annotation.NonNull;

import com.belvaza.common.lib.permissions.utils.PermissionCallback;

class SchoolPermissionCallback implements PermissionCallback {
    final Register_SelectSchool1Activity activity;

    SchoolPermissionCallback(Register_SelectSchool1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionGranted(@NonNull String[] permissionName) {
        activity.startLocation();
    }

    @Override
    public void permissionDenied(@NonNull String[] permissionName) {

    }
}
