/*
 * Reports a generic error to the captured callback when AlipayShare.shareImage throws while
 * encoding or sending the bitmap.
 */
package com.belvaza.social.share;

final class AlipayImageErrorRunnable implements Runnable {
    final AlipayShare owner;
    final ShareCallback callback;

    AlipayImageErrorRunnable(AlipayShare owner,ShareCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure("发生错误");
    }
}
