/*
 * Sends one asynchronous request that removes a list of user ids from the shield list. Completion
 * is reported through DeleteCallback by way of DeleteResponseListener, which reads this object's
 * context to show its toasts.
 */
package com.belvaza.ui.activity.mysetting.secret.request;

import android.content.Context;

import com.belvaza.net.SessionNetClient;
import com.belvaza.ui.activity.mysetting.secret.model.DelShieldUserReqData;
import com.belvaza.utils.LogUtil2;

import java.util.List;

public class ShieldUserDeleter {
    /**
     * Left package-visible so DeleteResponseListener can use it for toasts.
     */
    Context context;

    public ShieldUserDeleter(Context context) {
        this.context = context;
    }

    public void deleteUsers(List<Long> userIds, DeleteCallback callback) {
        DelShieldUserReqData reqData = new DelShieldUserReqData();
        // An empty list is not checked for here; the request is still sent.
        reqData.setIds(userIds);
        LogUtil2.log("---调用圈成员列表接口入参：" + reqData.toJsonString());
        new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new DeleteResponseListener(this, callback));
    }

    public static abstract interface DeleteCallback {
        public abstract void onDeleted();
    }
}
