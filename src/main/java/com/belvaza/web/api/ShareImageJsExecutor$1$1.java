package com.belvaza.web.api;

import com.belvaza.social.share.ShareCallback;
import com.belvaza.ui.widget.ToastHelper;

class ShareImageJsExecutor$1$1 implements ShareCallback {
    final ShareImageJsExecutor$1 parent;

    ShareImageJsExecutor$1$1(ShareImageJsExecutor$1 shareJsExecutor$1) {
        this.parent = shareJsExecutor$1;
    }

    @Override
    public void onSuccess() {
        this.parent.executor.executeJsMethod(this.parent.executor.jsCallback, "1");
    }

    @Override
    public void onFailure(String error) {
        ToastHelper.show(this.parent.executor.getContext(), error);
        this.parent.executor.executeJsMethod(this.parent.executor.jsCallback, "0");
    }

    @Override
    public void onCancel() {
        ToastHelper.show(this.parent.executor.getContext(), "\u53d6\u6d88\u5206\u4eab");
        this.parent.executor.executeJsMethod(this.parent.executor.jsCallback, "0");
    }
}
