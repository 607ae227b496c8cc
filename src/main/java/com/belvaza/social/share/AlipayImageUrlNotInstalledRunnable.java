/*
 * Posted by AlipayShare.sendMediaObject, so both image-URL and text shares use it when Alipay is
 * missing or unsupported.
 */
package com.belvaza.social.share;

final class AlipayImageUrlNotInstalledRunnable implements Runnable {
    final AlipayShare owner;
    final ShareCallback callback;

    AlipayImageUrlNotInstalledRunnable(AlipayShare owner,ShareCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure("未安装应用或支付宝版本不支持分享");
    }
}
