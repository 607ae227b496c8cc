/*
 * Maps each ShareWidget button to a ShareFactory target and passes the activity's bean to
 * shareVia. The activity serves as the factory's context and owns the bean that every handler
 * reads.
 */
package com.belvaza.ui.activity.share;

import com.belvaza.bbs.widget.ShareWidget;
import com.belvaza.social.share.ShareFactory;

class ShareWidgetListener extends ShareWidget.ShareListener {

    final ShareActivity activity;

    ShareWidgetListener(ShareActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onWeixinShare() {
        activity.shareVia(ShareFactory.createWeixinShare(activity), activity.shareBean);
    }

    @Override
    public void onWeixinCircleShare() {
        activity.shareVia(ShareFactory.createWeixinCircleShare(activity), activity.shareBean);
    }

    @Override
    public void onWeiboShare() {
        // Modifies the activity's bean in place, so a later share from the same screen sees the
        // changed bean. With content "Read this" and url U, content becomes "Read thisU" and url
        // becomes null. A null content is turned into the text "null" by Java string
        // concatenation.
        activity.shareBean.setContent(activity.shareBean.getContent()+activity.shareBean.getUrl());
        activity.shareBean.setUrl(null);
        activity.shareVia(ShareFactory.createSinaShare(activity), activity.shareBean);
    }

    @Override
    public void onQqShare() {
        activity.shareVia(ShareFactory.createQqShare(activity), activity.shareBean);
    }

    @Override
    public void onQqZoneShare() {
        activity.shareVia(ShareFactory.createQZoneShare(activity), activity.shareBean);
    }

    @Override
    public void onAliShare() {
        activity.shareVia(ShareFactory.createAlipayShare(activity), activity.shareBean);
    }
}
