/*
 * Reports a generic error to the captured callback when AlipayShare's shared send path for image
 * URLs and text throws.
 */
package com.belvaza.social.share;

final class AlipayImageUrlErrorRunnable implements Runnable {
    final AlipayShare owner;
    final ShareCallback callback;

    AlipayImageUrlErrorRunnable(AlipayShare owner,ShareCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure("发生错误");
    }
}
