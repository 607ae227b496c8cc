/*
 * Forwards Umeng results for web-link shares started by shareWebLink to the owner's callback on
 * the UI thread, but only if a callback is set when the result arrives. Success and failure go
 * through ShareSuccessTask and ShareFailureTask; onStart does nothing.
 */
package com.belvaza.social.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class WebShareListener implements UMShareListener {
    final AbstractUmengShare owner;

    WebShareListener(AbstractUmengShare owner) {
        this.owner = owner;
    }
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (owner.callback != null) {
            owner.activity.runOnUiThread(new ShareSuccessTask(this));
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        if (owner.callback != null) {
            owner.activity.runOnUiThread(new ShareFailureTask(this));
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (owner.callback != null) {
            owner.activity.runOnUiThread(new WebShareCancelRunnable(this));
        }
    }
}
