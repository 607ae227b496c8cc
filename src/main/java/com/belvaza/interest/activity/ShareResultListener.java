/*
 * Turns the outcome of a share into a toast on the circle home: success and cancel show fixed
 * messages, and failure shows the message the sharer reports.
 */
package com.belvaza.interest.activity;

import com.belvaza.social.share.ShareCallback;
import com.belvaza.ui.widget.ToastHelper;

class ShareResultListener implements ShareCallback {
    final InterestHomeActivity activity;

    ShareResultListener(InterestHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ToastHelper.show(activity, "分享成功");
    }

    @Override
    public void onFailure(String msg) {
        ToastHelper.showFailure(activity, msg);
    }

    @Override
    public void onCancel() {
        ToastHelper.show(activity, "分享已取消");
    }
}
