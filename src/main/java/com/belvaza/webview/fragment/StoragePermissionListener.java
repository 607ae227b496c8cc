/*
 * Holds the image address while the storage write permission is requested, then starts the
 * fragment's download once it is granted; on denial nothing happens and the image is not saved.
 */
package com.belvaza.webview.fragment;

import android.support.annotation.NonNull;

import com.belvaza.common.lib.permissions.utils.PermissionCallback;

class StoragePermissionListener implements PermissionCallback {
    final WebViewFragment fragment;
    final String pic;

    StoragePermissionListener(WebViewFragment fragment, String pic) {
        this.fragment = fragment;
        this.pic = pic;
    }

    @Override
    public void permissionGranted(@NonNull String[] permissions) {
        fragment.downloadPic(pic);
    }

    @Override
    public void permissionDenied(@NonNull String[] permission) {

    }
}
