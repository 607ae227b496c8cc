/*
 * Reports a failed bitmap share with one fixed message through the owning share's callback field,
 * read at run time.
 */
package com.belvaza.social.share;

final class BitmapShareFailureRunnable implements Runnable {
    final BitmapShareListener owner;

    BitmapShareFailureRunnable(BitmapShareListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.callback.onFailure("分享失败了");
    }
}
