package com.belvaza.web.api;

import android.graphics.Bitmap;

import com.belvaza.social.share.ShareTarget;

class ShareImageJsExecutor$1 implements Runnable {
    final ShareImageJsExecutor executor;
    final Bitmap bitmap;
    final ShareTarget shareTarget;

    ShareImageJsExecutor$1(ShareImageJsExecutor shareJsExecutor, ShareTarget shareTarget, Bitmap bitmap) {
        this.executor = shareJsExecutor;
        this.shareTarget = shareTarget;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.shareTarget.shareImage(this.bitmap, new ShareImageJsExecutor$1$1(this));
    }
}
