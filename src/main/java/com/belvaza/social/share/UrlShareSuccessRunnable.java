/*
 * Reports success of an image-URL or text share through the owning share's callback field at run
 * time.
 */
package com.belvaza.social.share;

final class UrlShareSuccessRunnable implements Runnable {
    final UrlShareListener owner;

    UrlShareSuccessRunnable(UrlShareListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.callback.onSuccess();
    }
}
