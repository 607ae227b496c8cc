/*
 * Reports cancellation of a bitmap share through the owning share's callback field, read at run
 * time.
 */
package com.belvaza.social.share;

final class BitmapShareCancelRunnable implements Runnable {
    final BitmapShareListener owner;

    BitmapShareCancelRunnable(BitmapShareListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.callback.onCancel();
    }
}
