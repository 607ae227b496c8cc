/*
 * Reports a successful bitmap share through the owning share's callback field, as read at run
 * time.
 */
package com.belvaza.social.share;

final class BitmapShareSuccessRunnable implements Runnable {
    final BitmapShareListener owner;

    BitmapShareSuccessRunnable(BitmapShareListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.callback.onSuccess();
    }
}
