/*
 * Handles the share dialog's choices for one post in the search results. Each social target builds
 * a SocialShareBean from the fixed share text, the post content, the widget's share image and a
 * share page URL, then hands it to shareWith, which starts the share and reacts to its outcome.
 * The URL and image are computed once in the constructor from the widget, so its bbsItem must be
 * set before this listener is created. The card option skips that path and opens
 * BbsShareCardActivity instead.
 */
package com.belvaza.basebusiness.widget;

import android.app.Activity;
import android.content.Intent;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.bbs.activity.BbsShareCardActivity;
import com.belvaza.bbs.business.BbsShareBusiness;
import com.belvaza.bbs.dialog.BbsShareDialog;
import com.belvaza.rest.callback.ShareCountRequest;
import com.belvaza.social.share.ShareCallback;
import com.belvaza.social.share.ShareFactory;
import com.belvaza.social.share.ShareTarget;
import com.belvaza.social.share.SocialShareBean;
import com.belvaza.ui.widget.ToastHelper;

class SearchBbsShareListener extends BbsShareDialog.BbsShareListener {
    final SearchBbsItemWidget bbsItemWidget;

    /**
     * Field initializers run before the constructor body, so the preference is already available
     * when the constructor builds shareUrl.
     */
    ApplicationPreference preference = BeanFactoryHelper.getFactory().getBean(ApplicationPreference.class);
    /**
     * Fixed text placed in every share bean built here.
     */
    String shareText = "我发现了一个好玩的帖子，速来围观→_→";
    String shareUrl;

    Object shareImage;


    SearchBbsShareListener(SearchBbsItemWidget bbsItemWidget) {
        this.bbsItemWidget = bbsItemWidget;
        // these depend on the widget, so they are set once it is assigned
        shareUrl = preference.getServerUrl() + "cam25_iface/shareView.action?id=" + bbsItemWidget.bbsItem.getId();
        // Read only once, so a later change to the widget's share image does not reach this
        // listener.
        shareImage = bbsItemWidget.getShareImage();
    }


    @Override
    public void onShareAli() {
        SocialShareBean shareBean = new SocialShareBean(shareText, bbsItemWidget.bbsItem.getContent(), shareImage, shareUrl);
        // The widget's context is cast to Activity, so the widget must sit in an Activity context
        // or the cast throws ClassCastException.
        Activity context = (Activity) bbsItemWidget.getContext();
        ShareTarget shareTarget = ShareFactory.createAlipayShare(context);
        shareWith(shareTarget, shareBean);
    }

    @Override
    public void onShareToCircle() {
        // Passes the post content before the fixed share text, the reverse of the order used for
        // the other targets.
        SocialShareBean shareBean = new SocialShareBean(bbsItemWidget.bbsItem.getContent(), shareText, shareImage, shareUrl);
        Activity context = (Activity) bbsItemWidget.getContext();
        ShareTarget shareTarget = ShareFactory.createWeixinCircleShare(context);
        shareWith(shareTarget, shareBean);
    }

    @Override
    public void onShareToQQ() {
        SocialShareBean shareBean = new SocialShareBean(shareText, bbsItemWidget.bbsItem.getContent(), shareImage, shareUrl);
        Activity context = (Activity) bbsItemWidget.getContext();
        ShareTarget shareTarget = ShareFactory.createQqShare(context);
        shareWith(shareTarget, shareBean);
    }

    @Override
    public void onShareToQzone() {
        SocialShareBean shareBean = new SocialShareBean(shareText, bbsItemWidget.bbsItem.getContent(), shareImage, shareUrl);
        Activity context = (Activity) bbsItemWidget.getContext();
        ShareTarget shareTarget = ShareFactory.createQZoneShare(context);
        shareWith(shareTarget, shareBean);
    }

    @Override
    public void onShareToSinaWb() {
        // Puts the share URL into the body text itself, followed by a space, in place of the post
        // content; shareUrl is still passed as the link.
        String sinaContent = shareText + preference.getServerUrl() + "cam25_iface/shareView.action?id=" + bbsItemWidget.bbsItem.getId() + " ";
        SocialShareBean shareBean = new SocialShareBean(shareText, sinaContent, shareImage, shareUrl);
        Activity context = (Activity) bbsItemWidget.getContext();
        ShareTarget shareTarget = ShareFactory.createSinaShare(context);
        shareWith(shareTarget, shareBean);
    }

    @Override
    public void onShareToWeixin() {
        SocialShareBean shareBean = new SocialShareBean(shareText, bbsItemWidget.bbsItem.getContent(), shareImage, shareUrl);
        Activity context = (Activity) bbsItemWidget.getContext();
        ShareTarget shareTarget = ShareFactory.createWeixinShare(context);
        shareWith(shareTarget, shareBean);
    }

    @Override
    public void onSharetoCard() {
        // Bypasses shareWith, so no toast, broadcast or share report follows this option.
        BbsShareCardActivity.start(bbsItemWidget.getContext(), bbsItemWidget.bbsItem);
    }


    /**
     * Used by every target except the card: starts the share and shows a toast for each outcome.
     */
    private void shareWith(ShareTarget socialShareTarget, SocialShareBean shareBean) {
        socialShareTarget.shareBean(shareBean, new ShareCallback() {

            @Override
            public void onSuccess() {
                ToastHelper.show(bbsItemWidget.getContext(), "分享成功");
                // Broadcasts action_bbs_share_success with the post id under arg_bbs_id to any
                // registered receiver, then records the share through BbsShareBusiness and reports
                // it with ShareCountRequest.
                Intent intent = new Intent("action_bbs_share_success");
                intent.putExtra("arg_bbs_id", bbsItemWidget.bbsItem.getId());
                bbsItemWidget.getContext().sendBroadcast(intent);
                new BbsShareBusiness().onShared(bbsItemWidget.bbsItem.getId());
                new ShareCountRequest().report(0);
            }

            @Override
            public void onFailure(String msg) {
                // A failure toasts the message supplied by the share target; a cancel toasts a
                // fixed message.
                ToastHelper.show(bbsItemWidget.getContext(), msg);
            }

            @Override
            public void onCancel() {
                ToastHelper.show(bbsItemWidget.getContext(), "取消分享");
            }
        });
    }

}
