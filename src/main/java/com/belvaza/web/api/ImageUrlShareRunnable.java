/*
 * Holds an image URL and share target until run() is called, then starts the share with a callback
 * that reaches the executor through this object.
 */
package com.belvaza.web.api;

import com.belvaza.social.share.ShareTarget;

class ImageUrlShareRunnable implements Runnable {
    final ShareImageJsExecutor executor;
    final String url;
    final ShareTarget shareTarget;

    ImageUrlShareRunnable(ShareImageJsExecutor shareJsExecutor, ShareTarget shareTarget, String url) {
        this.executor = shareJsExecutor;
        this.shareTarget = shareTarget;
        this.url = url;
    }

    @Override
    public void run() {
        this.shareTarget.shareImageUrl(this.url, new ImageUrlShareResultCallback(this));
    }
}
