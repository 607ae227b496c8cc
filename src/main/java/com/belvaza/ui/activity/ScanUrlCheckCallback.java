/*
 * Handles the server check of a scanned URL. Loading is hidden first. State 0 then continues
 * through onUrlCheckPassed, any other state goes to showStateError, and a null result shows a tip
 * and restarts scanning. Errors and failures show the message, hide loading and restart scanning.
 */
package com.belvaza.ui.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.my.ScanUrlCheckResponseData;
import com.belvaza.rest.entities.my.ScanUrlCheckResult;

class ScanUrlCheckCallback implements ResponseCallback {
    final ScanBracodeActivity activity;

    ScanUrlCheckCallback(ScanBracodeActivity activity) {
        this.activity = activity;
    }

    public void handleCheckResult(ScanUrlCheckResult result) {
        // Hiding loading before the branch means every success outcome, including a null result,
        // clears the loading state.
        this.activity.hideLoading();
        if (result != null) {
            // state 0 means the scanned url passed the check
            if (result.getState() == 0) {
                this.activity.onUrlCheckPassed();
            } else {
                this.activity.showStateError(result.getState());
            }
        } else {
            this.activity.showTip("校验数据失败");
            this.activity.restartScan();
        }
    }

    public ResponseData<ScanUrlCheckResult> createResponseData() {
        return new ScanUrlCheckResponseData();
    }

    /**
     * Exceptions reuse onFailure with their message.
     */
    public void onError(Exception e) {
        this.onFailure(e.getMessage());
    }

    public void onFailure(String message) {
        this.activity.showTip(message);
        this.activity.hideLoading();
        this.activity.restartScan();
    }

    @Override
    public void onSuccess(Object result) {
        this.handleCheckResult((ScanUrlCheckResult) result);
    }
}
