/*
 * Reports a null share URL as a failure through the owner's callback field, read when the runnable
 * runs.
 */
package com.belvaza.social.share;

final class NullShareUrlRunnable implements Runnable {
    final AbstractUmengShare owner;

    NullShareUrlRunnable(AbstractUmengShare owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onFailure("分享地址不能为null");
    }
}
