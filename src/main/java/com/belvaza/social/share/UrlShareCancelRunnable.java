/*
 * Reports cancellation of an image-URL or text share through the owning share's callback field at
 * run time.
 */
package com.belvaza.social.share;

final class UrlShareCancelRunnable implements Runnable {
    final UrlShareListener owner;

    UrlShareCancelRunnable(UrlShareListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.callback.onCancel();
    }
}
