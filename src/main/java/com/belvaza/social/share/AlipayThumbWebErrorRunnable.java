/*
 * Reports a generic error to the captured callback when AlipayShare.shareWebPageWithThumbUrl
 * throws while building or sending the message.
 */
package com.belvaza.social.share;

final class AlipayThumbWebErrorRunnable implements Runnable {
    final AlipayShare owner;
    final ShareCallback callback;

    AlipayThumbWebErrorRunnable(AlipayShare owner,ShareCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure("发生错误");
    }
}
