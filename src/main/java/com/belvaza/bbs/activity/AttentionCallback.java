/*
 * Receives the follow-status response for the profile page and passes a non-null AttentionResult
 * to the activity's list adapter. createResponseData supplies the parser object, and onSuccess
 * casts the parsed value and calls handleResult. Errors and failures are ignored, so the adapter
 * keeps whatever follow state it had.
 */
package com.belvaza.bbs.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.follow.model.AttentionResponseData;
import com.belvaza.follow.model.AttentionResult;
import com.belvaza.net.ResponseCallback;

class AttentionCallback implements ResponseCallback {
    final HomePageActivity activity;

    AttentionCallback(HomePageActivity activity) {
        this.activity = activity;
    }

    /**
     * A null result is skipped, so the adapter's previous follow state stays in place.
     */
    public void handleResult(AttentionResult result) {
        if (result != null) {
            activity.listAdapter.setAttentionResult(result);
        }
    }

    @Override
    public ResponseData<AttentionResult> createResponseData() {
        return new AttentionResponseData();
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onSuccess(Object result) {
        AttentionResult data = (AttentionResult) result;
        handleResult(data);
    }
}
