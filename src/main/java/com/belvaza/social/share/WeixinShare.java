/*
 * Shares to the WEIXIN platform through the base Umeng flow, with the default check that its app
 * is installed.
 */
package com.belvaza.social.share;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * @description 微信分享
 */
public class WeixinShare extends AbstractUmengShare {
    public WeixinShare(Activity activity) {
        super(activity);
    }

    @Override
    protected SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.WEIXIN;
    }

}
