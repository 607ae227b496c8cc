/*
 * Posted to the UI thread when AlipayShare.shareWebPageWithBitmap throws; reports a generic error
 * to the callback captured at posting.
 */
package com.belvaza.social.share;

final class AlipayBitmapWebErrorRunnable implements Runnable {
    final AlipayShare owner;
    final ShareCallback callback;

    AlipayBitmapWebErrorRunnable(AlipayShare owner,ShareCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure("发生错误");
    }
}
