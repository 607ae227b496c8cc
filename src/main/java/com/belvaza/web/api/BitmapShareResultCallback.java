/*
 * Reports the result of a bitmap share back to the web page: success passes "1" to the executor's
 * stored JS callback, and failure or cancel first shows a toast, then passes "0".
 */
package com.belvaza.web.api;

import com.belvaza.social.share.ShareCallback;
import com.belvaza.ui.widget.ToastHelper;

class BitmapShareResultCallback implements ShareCallback {
    final BitmapShareRunnable parent;

    BitmapShareResultCallback(BitmapShareRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        this.parent.executor.executeJsMethod(this.parent.executor.jsCallback, "1");
    }

    @Override
    public void onFailure(String error) {
        // The share target's error text is shown as given before the page is told the share
        // failed.
        ToastHelper.show(this.parent.executor.getContext(), error);
        this.parent.executor.executeJsMethod(this.parent.executor.jsCallback, "0");
    }

    @Override
    public void onCancel() {
        // Cancel gives the page the same "0" as failure, but the toast shows a fixed message.
        ToastHelper.show(this.parent.executor.getContext(), "\u53d6\u6d88\u5206\u4eab");
        this.parent.executor.executeJsMethod(this.parent.executor.jsCallback, "0");
    }
}
