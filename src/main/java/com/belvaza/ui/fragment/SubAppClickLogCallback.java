/*
 * Receives the reply to the click-log request that SubAppLauncher sends for every tapped sub-app.
 * The outcome only reaches the log: success prints a confirmation, and errors and failures log the
 * message. Nothing is shown to the user or retried.
 */
package com.belvaza.ui.fragment;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.utils.LogUtil2;

class SubAppClickLogCallback implements ResponseCallback {
    final SubAppLauncher launcher;

    SubAppClickLogCallback(SubAppLauncher owner) {
        launcher = owner;
    }

    public void logSuccess(DefaultResResult result) {
        LogUtil2.printf("------已记录八宫格app点击日志", new Object[0]);
    }

    @Override
    public ResponseData<DefaultResResult> createResponseData() {
        return new DefaultResponseData();
    }

    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String message) {
        LogUtil2.info("------记录八宫格app点击日志失败：" + message);
    }

    @Override
    public void onSuccess(Object result) {
        logSuccess((DefaultResResult) result);
    }
}
