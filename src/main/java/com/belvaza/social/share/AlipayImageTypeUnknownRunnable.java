/*
 * Posted by AlipayShare.shareBean when the bean's image is not a String, Bitmap or Integer, null
 * included; fails the captured callback.
 */
package com.belvaza.social.share;

final class AlipayImageTypeUnknownRunnable implements Runnable {
    final AlipayShare owner;
    final ShareCallback callback;

    AlipayImageTypeUnknownRunnable(AlipayShare owner,ShareCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure("未知的图片类型");
    }
}
