/*
 * Receives the server's reply to requestUpdate, supplying an UpdaterResponseData as the response
 * container. On success it caches the result as JSON when forceCheck is set and raises the red-dot
 * markers when the server reports an update. It then passes the result to handleCheckResult to
 * decide what the listener hears. Errors and failures are logged and forwarded to the listener as
 * onCheckFailed with a prefixed message.
 */
package com.belvaza.basebusiness.business;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.basebusiness.business.UpdateManager.UpdateCheckListener;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.update.UpdaterResponseData;
import com.belvaza.rest.entities.update.UpdaterResult;
import com.belvaza.utils.LogUtil;

class UpdateCheckCallback implements ResponseCallback {

    final UpdateManager manager;
    final boolean forceCheck;
    final UpdateCheckListener listener;

    UpdateCheckCallback(UpdateManager manager, boolean forceCheck, UpdateCheckListener listener) {
        this.manager = manager;
        this.forceCheck = forceCheck;
        this.listener = listener;
    }

    @Override
    public ResponseData<UpdaterResult> createResponseData() {
        return new UpdaterResponseData();
    }

    public void handleResult(UpdaterResult result) {
        if (forceCheck) {
            String json = JSONObject.toJSONString(result);
            // Caching happens only on forced checks, so checkUpdate later sees the result of the
            // last forced request, not the last ordinary one.
            manager.preference.setUpdateInfo(json);
        }
        // The update flag is a string, so only the exact text "true" counts. Null or any other
        // value leaves the red dots unchanged, but handleCheckResult still runs.
        if (Boolean.TRUE.toString().equals(result.getUpdate())) {
            manager.updateRedDot(result.getAppVersionCode());
        }

        manager.handleCheckResult(result, listener);
    }

    @Override
    public void onError(Exception e) {
        LogUtil.log("检查版本更新错误：" + e.getMessage(), new Object[0]);
        if (listener != null) {
            listener.onCheckFailed("检查版本更新错误：" + e.getMessage());
        }
    }

    @Override
    public void onFailure(String msg) {
        LogUtil.log("检查版本更新失败：" + msg, new Object[0]);
        if (listener != null) {
            listener.onCheckFailed("检查版本更新失败：" + msg);
        }
    }

    @Override
    public void onSuccess(Object data) {
        handleResult((UpdaterResult) data);
    }
}
