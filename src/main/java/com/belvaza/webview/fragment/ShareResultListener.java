/*
 * Handles the outcome of a share: success sends a share count report with argument 0, cancel shows
 * a toast with an empty message, and failure shows the message the sharer supplied.
 */
package com.belvaza.webview.fragment;

import com.belvaza.rest.callback.ShareCountRequest;
import com.belvaza.social.share.ShareCallback;

class ShareResultListener implements ShareCallback {
    final WebViewFragment fragment;

    ShareResultListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // 分享成功
        new ShareCountRequest().report(0);


    }

    @Override
    public void onCancel() {
        fragment.showToast("");
    }

    @Override
    public void onFailure(String msg) {
        fragment.showToast(msg);
    }
}
