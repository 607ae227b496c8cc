/*
 * Holds a bitmap and share target until run() is called, then starts the share with a result
 * callback that reaches back through this object to the executor.
 */
package com.belvaza.web.api;

import android.graphics.Bitmap;

import com.belvaza.social.share.ShareTarget;

class BitmapShareRunnable implements Runnable {
    final ShareImageJsExecutor executor;
    final Bitmap bitmap;
    final ShareTarget shareTarget;

    BitmapShareRunnable(ShareImageJsExecutor shareJsExecutor, ShareTarget shareTarget, Bitmap bitmap) {
        this.executor = shareJsExecutor;
        this.shareTarget = shareTarget;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The callback gets this runnable, not the executor, and reads the executor and its
        // jsCallback from it.
        this.shareTarget.shareImage(this.bitmap, new BitmapShareResultCallback(this));
    }
}
