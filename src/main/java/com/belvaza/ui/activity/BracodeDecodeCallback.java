/*
 * Handles the server reply for a decoded scan. On success, the reply's type chooses between
 * opening a URL, opening a page or showing an error. On an error or a failure, it shows the
 * message, hides loading and restarts scanning.
 */
package com.belvaza.ui.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.index.BracodeDecodeResponseData;
import com.belvaza.rest.entities.index.BracodeDecodeResult;

class BracodeDecodeCallback implements ResponseCallback {
    final ScanBracodeActivity activity;

    BracodeDecodeCallback(ScanBracodeActivity activity) {
        this.activity = activity;
    }

    public void handleDecodeResult(BracodeDecodeResult result) {
        // A null result does nothing here: no tip, no hideLoading and no restartScan. Null data
        // hides loading and restarts scanning.
        if (result != null) {
            if (result.getData() != null) {
                // Type "0" goes to openUrl and "1" goes to openPage. Any other type, including
                // null, shows state error -1.
                if ("0".equals(result.getData().getType())) {
                    this.activity.openUrl(result.getData().getToUrl());
                } else if ("1".equals(result.getData().getType())) {
                    this.activity.openPage(result.getData().getToUrl());
                } else {
                    this.activity.showStateError(-1);
                }
            } else {
                this.activity.hideLoading();
                this.activity.restartScan();
            }
        }
    }

    public ResponseData<BracodeDecodeResult> createResponseData() {
        return new BracodeDecodeResponseData();
    }

    /**
     * Exceptions are passed to onFailure with their message, so both failure paths end the same
     * way.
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
        // The cast expects the parser from createResponseData to have produced a
        // BracodeDecodeResult.
        this.handleDecodeResult((BracodeDecodeResult) result);
    }
}
