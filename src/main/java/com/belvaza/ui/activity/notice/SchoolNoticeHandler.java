/*
 * Handler that ends the school list's refresh or load-more indicator for any message it gets;
 * SchoolNoticeLoadCallback.onError sends it one so this runs on the handler's looper.
 */
package com.belvaza.ui.activity.notice;

import android.os.Handler;
import android.os.Message;

class SchoolNoticeHandler extends Handler {

    final SchoolNoticeActivity activity;

    SchoolNoticeHandler(SchoolNoticeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 请求出错，结束刷新或加载
        activity.finishRefresh();
    }
}
