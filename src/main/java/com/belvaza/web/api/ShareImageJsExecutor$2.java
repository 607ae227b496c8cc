package com.belvaza.web.api;

import com.belvaza.social.share.ShareTarget;

class ShareImageJsExecutor$2 implements Runnable {
    final ShareImageJsExecutor executor;
    final String url;
    final ShareTarget shareTarget;

    ShareImageJsExecutor$2(ShareImageJsExecutor shareJsExecutor, ShareTarget shareTarget, String url) {
        this.executor = shareJsExecutor;
        this.shareTarget = shareTarget;
        this.url = url;
    }

    @Override
    public void run() {
        this.shareTarget.shareImageUrl(this.url, new ShareImageJsExecutor$2$1(this));
    }
}
