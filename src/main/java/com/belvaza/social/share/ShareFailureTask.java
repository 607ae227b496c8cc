package com.belvaza.social.share;

/**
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
