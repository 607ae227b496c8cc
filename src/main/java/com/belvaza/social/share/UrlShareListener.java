/*
 * Forwards results in the same way as the bitmap listener, for image-URL and text shares: each SDK
 * result becomes a UI-thread runnable that calls the owner's callback, provided one is set when
 * the result arrives. onStart does nothing, and errors lose their Throwable.
 */
package com.belvaza.social.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class UrlShareListener implements UMShareListener {
    final AbstractUmengShare owner;

    UrlShareListener(AbstractUmengShare owner) {
        this.owner = owner;
    }
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (owner.callback != null) {
            owner.activity.runOnUiThread(new UrlShareSuccessRunnable(this));
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        if (owner.callback != null) {
            owner.activity.runOnUiThread(new UrlShareFailureRunnable(this));
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (owner.callback != null) {
            owner.activity.runOnUiThread(new UrlShareCancelRunnable(this));
        }
    }
}
