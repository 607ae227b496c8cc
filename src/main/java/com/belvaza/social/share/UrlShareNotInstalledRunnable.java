/*
 * Posted by AbstractUmengShare.shareText and shareImageUrl when the required platform app is
 * missing; fails the callback captured at posting.
 */
package com.belvaza.social.share;

final class UrlShareNotInstalledRunnable implements Runnable {
    final AbstractUmengShare owner;
    final ShareCallback callback;

    UrlShareNotInstalledRunnable(AbstractUmengShare owner,ShareCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure("未安装应用");
    }
}
