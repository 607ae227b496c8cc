/*
 * Closes the share screen on each share outcome: cancel shows a fixed toast, failure shows the
 * given message, and success reports a share count before finishing.
 */
package com.belvaza.ui.activity.share;

import com.belvaza.rest.callback.ShareCountRequest;
import com.belvaza.ui.widget.ToastHelper;

class ShareCallback implements com.belvaza.social.share.ShareCallback {

    final ShareActivity activity;

    ShareCallback(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ToastHelper.show(activity.getApplicationContext(), "取消分享");
        activity.finish();
    }

    @Override
    public void onFailure(String message) {
        ToastHelper.show(activity.getApplicationContext(), message);
        activity.finish();
    }

    @Override
    public void onSuccess() {
        new ShareCountRequest().report(0);
        activity.finish();
    }
}
