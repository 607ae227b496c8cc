/*
 * Closes the share-card screen after any share outcome. A cancel toasts a cancellation message, a
 * failure toasts the given message, and a success reports one share through ShareCountRequest;
 * each path then finishes the activity.
 */
package com.belvaza.bbs.activity;

import com.belvaza.rest.callback.ShareCountRequest;
import com.belvaza.social.share.ShareCallback;
import com.belvaza.ui.widget.ToastHelper;

class ShareCardCallback implements ShareCallback {
    final HomePageShareCardActivity activity;

    ShareCardCallback(HomePageShareCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ToastHelper.show(activity, "取消分享");
        activity.finish();
    }

    @Override
    public void onFailure(String msg) {
        ToastHelper.show(activity, msg);
        activity.finish();
    }

    @Override
    public void onSuccess() {
        // Only a successful share is counted.
        new ShareCountRequest().report(1);
        activity.finish();
    }
}
