/*
 * Reports a failed image-URL or text share with one fixed message through the owner's callback
 * field.
 */
package com.belvaza.social.share;

final class UrlShareFailureRunnable implements Runnable {
    final UrlShareListener owner;

    UrlShareFailureRunnable(UrlShareListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.callback.onFailure("分享失败了");
    }
}
