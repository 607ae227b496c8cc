/*
 * Posted by AlipayShare.shareWebPageWithThumbUrl when Alipay is missing or unsupported; fails the
 * callback captured when the runnable was created.
 */
package com.belvaza.social.share;

final class AlipayThumbWebNotInstalledRunnable implements Runnable {
    final AlipayShare owner;
    final ShareCallback callback;

    AlipayThumbWebNotInstalledRunnable(AlipayShare owner,ShareCallback callback) {
        this.owner = owner;
        this.callback = callback;

    }

    @Override
    public void run() {
        callback.onFailure("未安装应用或支付宝版本不支持分享");
    }
}
