/*
 * Posts one confession for the activity's customerId through a blocking BbsBusiness call. It turns
 * the response status, or any thrown exception, into a success flag and a toast message that it
 * delivers on the activity's UI thread.
 */
package com.belvaza.bbs.activity;

import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.bbs.model.PostConfessionReqData;
import com.belvaza.rest.entities.DefaultResponseData;

/**
 * Sends the confession on the thread it runs on, then on the main thread hides the progress
 * dialog and either closes the screen (success) or shows why it failed.
 */
class PostConfessionTask implements Runnable {
    final BbsPostConfessionActivity activity;
    final String content;

    PostConfessionTask(BbsPostConfessionActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        PostConfessionReqData reqData = new PostConfessionReqData();
        reqData.setCustomerId(activity.customerId);
        reqData.setContent(content);
        String message;
        boolean success = false;
        try {
            DefaultResponseData response = new DefaultResponseData();
            new BbsBusiness().post(reqData.getRequestMethod(), reqData.toJsonString(), response);
            // A false status keeps the server's message, while success replaces it with a fixed
            // text.
            success = response.getResultStatus();
            message = success ? "表白成功" : response.getResultMessage();
        } catch (Exception e) {
            // Any exception counts as failure, and its message, which may be null, becomes the
            // toast.
            message = e.getMessage();
        }
        // Copied into final locals so the anonymous Runnable can capture them.
        final boolean posted = success;
        final String toast = message;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideProgress();
                activity.showToast(toast);
                if (posted) {
                    activity.finish();
                }
            }
        });
    }
}
