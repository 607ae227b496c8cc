/*
 * Posted by AbstractUmengShare.shareImage when the platform app is required but missing; reports
 * failure to the caller's captured callback.
 */
package com.belvaza.social.share;

final class ImageNotInstalledRunnable implements Runnable {
    final AbstractUmengShare owner;
    final ShareCallback callback;

    ImageNotInstalledRunnable(AbstractUmengShare owner,ShareCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure("未安装应用");
    }
}
