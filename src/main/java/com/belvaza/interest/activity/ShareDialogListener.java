/*
 * Holds the circle's title, head image and link for one share sheet. Each target callback pairs
 * the matching ShareFactory sharer with a SocialShareBean built from these fields and the
 * activity's default text, then hands both to the activity's shareBbs, which runs the share.
 */
package com.belvaza.interest.activity;

import com.belvaza.bbs.dialog.BbsShareDialog;
import com.belvaza.social.share.ShareFactory;
import com.belvaza.social.share.SocialShareBean;

import java.io.Serializable;

/**
 * Shares the circle's link with its title, the default text and its head image (or the app's
 * share image) to the target picked in the share sheet.
 */
class ShareDialogListener extends BbsShareDialog.BbsShareListener {
    final InterestHomeActivity activity;
    final String title;
    final Serializable headImage;
    final String shareUrl;

    ShareDialogListener(InterestHomeActivity activity, String title, Serializable headImage, String shareUrl) {
        this.activity = activity;
        this.title = title;
        this.headImage = headImage;
        this.shareUrl = shareUrl;
    }

    /**
     * A new bean is built for each tap, always from the same stored fields.
     */
    private SocialShareBean bean() {
        return new SocialShareBean(title, InterestHomeActivity.SHARE_TEXT_DEFAULT, headImage, shareUrl);
    }

    @Override
    public void onShareAli() {
        activity.shareBbs(ShareFactory.createAlipayShare(activity), bean());
    }

    @Override
    public void onShareToCircle() {
        activity.shareBbs(ShareFactory.createWeixinCircleShare(activity), bean());
    }

    @Override
    public void onShareToQQ() {
        activity.shareBbs(ShareFactory.createQqShare(activity), bean());
    }

    @Override
    public void onShareToQzone() {
        activity.shareBbs(ShareFactory.createQZoneShare(activity), bean());
    }

    @Override
    public void onShareToSinaWb() {
        activity.shareBbs(ShareFactory.createSinaShare(activity), bean());
    }

    @Override
    public void onShareToWeixin() {
        activity.shareBbs(ShareFactory.createWeixinShare(activity), bean());
    }
}
