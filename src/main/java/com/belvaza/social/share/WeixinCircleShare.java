/*
 * Shares to the WEIXIN_CIRCLE platform through the base Umeng flow, keeping the default
 * installed-app check before each share.
 */
package com.belvaza.social.share;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * @description 微信朋友圈分享
 */
public class WeixinCircleShare extends AbstractUmengShare {
    public WeixinCircleShare(Activity activity) {
        super(activity);
    }

    @Override
    protected SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.WEIXIN_CIRCLE;
    }
}
