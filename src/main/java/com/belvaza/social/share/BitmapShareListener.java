/*
 * Receives Umeng results for bitmap shares and forwards success, error or cancel to the owner's
 * callback on the UI thread. It checks the callback field when the SDK calls back, and the posted
 * runnable reads that field again when it runs. onStart does nothing, and the error's Throwable is
 * replaced by a fixed message.
 */
package com.belvaza.social.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class BitmapShareListener implements UMShareListener {
    final AbstractUmengShare owner;

    BitmapShareListener(AbstractUmengShare owner) {
        this.owner = owner;
    }
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (owner.callback != null) {
            owner.activity.runOnUiThread(new BitmapShareSuccessRunnable(this));
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        if (owner.callback != null) {
            owner.activity.runOnUiThread(new BitmapShareFailureRunnable(this));
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (owner.callback != null) {
            owner.activity.runOnUiThread(new BitmapShareCancelRunnable(this));
        }
    }
}
