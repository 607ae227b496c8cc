package com.belvaza.social.share;

/**
 * Runnable that reports a failed share with one fixed message, whatever the cause.
 * Reads the owner's callback when it runs, not when it was posted.
 */
final class ShareFailureTask implements Runnable {
    final WebShareListener owner;

    ShareFailureTask(WebShareListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.callback.onFailure("分享失败了");
    }
}
