/*
 * Posted by AbstractUmengShare.shareBean when the bean's image is not a Bitmap, String or Integer,
 * null included; fails the captured callback.
 */
package com.belvaza.social.share;

final class InvalidImageFormatRunnable implements Runnable {
    final AbstractUmengShare owner;
    final ShareCallback callback;

    InvalidImageFormatRunnable(AbstractUmengShare owner,ShareCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure("图片格式不正确");
    }
}
