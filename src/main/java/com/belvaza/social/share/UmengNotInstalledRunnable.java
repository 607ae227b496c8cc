/*
 * Posted by AbstractUmengShare.shareBean when the platform app is required but missing; fails the
 * callback captured at posting.
 */
package com.belvaza.social.share;

final class UmengNotInstalledRunnable implements Runnable {
    final AbstractUmengShare owner;
    final ShareCallback callback;

    UmengNotInstalledRunnable(AbstractUmengShare owner,ShareCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure("未安装应用");
    }
}
