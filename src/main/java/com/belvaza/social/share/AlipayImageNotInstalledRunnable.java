/*
 * Posted by AlipayShare.shareImage when Alipay is absent or unsupported; uses the caller's
 * callback because the owner's field is not updated on that path.
 */
package com.belvaza.social.share;

final class AlipayImageNotInstalledRunnable implements Runnable {
    final AlipayShare owner;
    final ShareCallback callback;

    AlipayImageNotInstalledRunnable(AlipayShare owner,ShareCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure("未安装应用或支付宝版本不支持分享");
    }
}
