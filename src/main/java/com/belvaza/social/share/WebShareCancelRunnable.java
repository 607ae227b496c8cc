/*
 * Reports cancellation of a web-link share through the owning share's callback field, read at run
 * time.
 */
package com.belvaza.social.share;

final class WebShareCancelRunnable implements Runnable {
    final WebShareListener owner;

    WebShareCancelRunnable(WebShareListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.callback.onCancel();
    }
}
