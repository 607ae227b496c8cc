/*
 * Receives the result of a reply request sent from NoticeMenuActivity. A successful reply shows a
 * toast and resets the activity's reply popup. onError and onFailure both end in a toast with the
 * message, and the popup is left untouched.
 */
package com.belvaza.ui.activity.notice;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.bbs.ReplyBbsResponseData;
import com.belvaza.rest.entities.bbs.ReplyBbsResult;
import com.belvaza.ui.widget.ToastHelper;

class ReplyCallback implements ResponseCallback {

    final NoticeMenuActivity activity;

    ReplyCallback(NoticeMenuActivity activity) {
        this.activity = activity;
    }

    public void onReplySuccess(ReplyBbsResult result) {

        ToastHelper.showToast(activity, "回复成功");
        // replyNotice can only send after reading this popup's text, so replyDialog is set
        // whenever this runs.
        activity.replyDialog.reset();
    }

    @Override
    public ResponseData<ReplyBbsResult> createResponseData() {
        return new ReplyBbsResponseData();
    }

    @Override
    public void onError(Exception exception) {
        onFailure(exception.getMessage());
    }

    @Override
    public void onFailure(String errorMessage) {
        ToastHelper.showToast(activity, errorMessage);
    }

    @Override
    public void onSuccess(Object result) {
        // The cast relies on the response built by createResponseData yielding a ReplyBbsResult.
        onReplySuccess((ReplyBbsResult) result);
    }
}
