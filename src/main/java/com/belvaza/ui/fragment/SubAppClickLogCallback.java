package com.belvaza.ui.fragment;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.utils.LogUtil2;

class SubAppClickLogCallback implements ResponseCallback {
    final SubAppLauncher launcher;

    SubAppClickLogCallback(SubAppLauncher bs1) {
        launcher = bs1;
    }

    public void logSuccess(DefaultResResult paramDefaultResResult) {
        LogUtil2.printf("------已记录八宫格app点击日志", new Object[0]);
    }

    @Override
    public ResponseData<DefaultResResult> createResponseData() {
        return new DefaultResponseData();
    }

    @Override
    public void onError(Exception paramException) {
        onFailure(paramException.getMessage());
    }

    @Override
    public void onFailure(String paramString) {
        LogUtil2.info("------记录八宫格app点击日志失败：" + paramString);
    }

    @Override
    public void onSuccess(Object paramT) {
        logSuccess((DefaultResResult) paramT);
    }
}
