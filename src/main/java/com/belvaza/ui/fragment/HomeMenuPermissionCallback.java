/*
 * Carries a menu position through a runtime permission request, so that once the permission is
 * granted HomeMenuDialogView resumes the action for that same position; a denial does nothing.
 */
package com.belvaza.ui.fragment;

import android.support.annotation.NonNull;

import com.belvaza.common.lib.permissions.utils.PermissionCallback;

class HomeMenuPermissionCallback implements PermissionCallback {
    final HomeMenuDialogView dialog;
    final int position;

    HomeMenuPermissionCallback(HomeMenuDialogView menuDialog, int menuPosition) {
        dialog = menuDialog;
        position = menuPosition;
    }

    @Override
    public void permissionDenied(@NonNull String[] permissions) {
    }

    @Override
    public void permissionGranted(@NonNull String[] permissions) {
        dialog.onPermissionGranted(position);
    }
}
