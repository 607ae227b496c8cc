/*
 * Maps each ShareWidget target to a ShareFactory channel and passes that channel, together with
 * the activity's cardBitmap, to shareCardBitmap. onBeforeShare calls renderCard. cardBitmap is
 * read at the moment each share method runs, not when the listener is created.
 */
package com.belvaza.bbs.activity;

import com.belvaza.bbs.widget.ShareWidget;
import com.belvaza.social.share.ShareFactory;

class ShareCardShareListener extends ShareWidget.ShareListener {
    final HomePageShareCardActivity activity;

    ShareCardShareListener(HomePageShareCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWeixinShare() {
        // Every target follows the same pattern; only the ShareFactory method differs.
        activity.shareCardBitmap(ShareFactory.createWeixinShare(activity), activity.cardBitmap);
    }

    @Override
    public void onWeixinCircleShare() {
        activity.shareCardBitmap(ShareFactory.createWeixinCircleShare(activity), activity.cardBitmap);
    }

    @Override
    public void onWeiboShare() {
        activity.shareCardBitmap(ShareFactory.createSinaShare(activity), activity.cardBitmap);
    }

    @Override
    public void onQqShare() {
        activity.shareCardBitmap(ShareFactory.createQqShare(activity), activity.cardBitmap);
    }

    @Override
    public void onQqZoneShare() {
        activity.shareCardBitmap(ShareFactory.createQZoneShare(activity), activity.cardBitmap);
    }

    @Override
    public void onAliShare() {
        activity.shareCardBitmap(ShareFactory.createAlipayShare(activity), activity.cardBitmap);
    }

    @Override
    public void onBeforeShare() {
        // Asks the activity to render the card.
        activity.renderCard();
    }
}
