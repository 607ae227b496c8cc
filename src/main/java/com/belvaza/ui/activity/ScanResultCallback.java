/*
 * Routes a parsed scan result from the server to the next screen and closes ScanBracodeActivity.
 * onScanResult does nothing once the activity is finishing. Otherwise it hides the progress
 * indicator and chooses a destination by the result type. onError and onFailure both end in the
 * activity's onParseFailed with the message.
 */
package com.belvaza.ui.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.basebusiness.model.ScanCodeParesResponse;
import com.belvaza.basebusiness.model.ScanCodeParesResult;
import com.belvaza.net.ResponseCallback;
import com.belvaza.webview.activity.WXWebViewActivity;

class ScanResultCallback implements ResponseCallback {
    final ScanBracodeActivity activity;

    ScanResultCallback(ScanBracodeActivity activity) {
        this.activity = activity;
    }

    public void onScanResult(ScanCodeParesResult response) {
        // 请求成功后按类型跳转到不同的详情页面
        if (activity.isFinishing() == false) {
            activity.dismissProgress();
            // Types 1 and 3 open toUrl in WXWebViewActivity, and type 4 opens the result screen in
            // mode 2 with toUrl. A null result or any other type, such as 2, opens the result
            // screen in mode -1 with the raw scanText. Every branch finishes the scan screen.
            if (response != null && (1 == response.getType() || 3 == response.getType())) {
                // 1、3：打开对应的链接地址
                WXWebViewActivity.start(activity,"",response.getToUrl());
                activity.finish();
            } else if (response != null && 4 == response.getType()) {
                // 4：带链接地址打开结果页
                activity.startActivity(ScanBracodeResultActivity.createIntent(
                        activity, 2, response.getToUrl()));
                activity.finish();
            } else {
                // 其他类型或没有解析数据，直接显示文本
                activity.startActivity(ScanBracodeResultActivity.createIntent(
                        activity, -1, activity.scanText));
                activity.finish();
            }
        }
    }

    @Override
    public ResponseData<ScanCodeParesResult> createResponseData() {
        return new ScanCodeParesResponse();
    }

    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.onParseFailed(errorMessage);
    }

    @Override
    public void onSuccess(Object result) {
        onScanResult((ScanCodeParesResult) result);
    }
}
