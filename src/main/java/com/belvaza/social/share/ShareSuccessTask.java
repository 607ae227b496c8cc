package com.belvaza.social.share;

/**
 * Runnable that reports a successful share through the owner's shareCallback.
 * Reads the owner's callback when it runs, not when it was posted.
 */
final class ShareSuccessTask implements Runnable {
    final WebShareListener owner;

    ShareSuccessTask(WebShareListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.callback.onSuccess();
    }
}
