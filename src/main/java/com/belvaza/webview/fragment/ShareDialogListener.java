/*
 * Maps each target picked in the share dialog to a ShareFactory sharer built for the fragment's
 * activity, and shares the same bean every time. The outcome for every target goes to the
 * fragment's one shareListener, so success, cancel and failure are handled the same way on every
 * platform.
 */
package com.belvaza.webview.fragment;

import com.belvaza.bbs.dialog.BbsShareDialog;
import com.belvaza.social.share.ShareFactory;
import com.belvaza.social.share.SocialShareBean;

class ShareDialogListener extends BbsShareDialog.BbsShareListener {
    final WebViewFragment fragment;
    final SocialShareBean bean;

    ShareDialogListener(WebViewFragment fragment, SocialShareBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onShareToSinaWb() {
        // A new sharer is built on each tap; nothing is kept between taps.
        ShareFactory.createSinaShare(fragment.getActivity()).shareBean(bean, fragment.shareListener);
    }

    @Override
    public void onShareToWeixin() {
        ShareFactory.createWeixinShare(fragment.getActivity()).shareBean(bean, fragment.shareListener);
    }

    @Override
    public void onShareToQzone() {
        ShareFactory.createQZoneShare(fragment.getActivity()).shareBean(bean, fragment.shareListener);
    }

    @Override
    public void onShareToQQ() {
        ShareFactory.createQqShare(fragment.getActivity()).shareBean(bean, fragment.shareListener);
    }

    @Override
    public void onShareToCircle() {
        ShareFactory.createWeixinCircleShare(fragment.getActivity()).shareBean(bean, fragment.shareListener);
    }

    @Override
    public void onShareAli() {
        ShareFactory.createAlipayShare(fragment.getActivity()).shareBean(bean, fragment.shareListener);
    }
}
