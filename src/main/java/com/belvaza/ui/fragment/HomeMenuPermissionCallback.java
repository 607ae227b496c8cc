package com.belvaza.ui.fragment;

import android.support.annotation.NonNull;

import com.belvaza.common.lib.permissions.utils.PermissionCallback;

class HomeMenuPermissionCallback implements PermissionCallback {
    final HomeMenuDialogView dialog;
    final int position;

    HomeMenuPermissionCallback(HomeMenuDialogView paramHomeMenuDialogView, int paramInt) {
        dialog = paramHomeMenuDialogView;
        position = paramInt;
    }

    @Override
    public void permissionDenied(@NonNull String[] paramArrayOfString) {
    }

    @Override
    public void permissionGranted(@NonNull String[] paramArrayOfString) {
        dialog.onPermissionGranted(position);
    }
}
