/*
 * Builds a paged request for the shielded-user list from a last-seen id and a page size, and posts
 * it asynchronously. ShieldUserListResponseListener turns the reply into onResult or onFailure on
 * the given callback, and uses this object's context for error toasts.
 */
package com.belvaza.ui.activity.mysetting.secret.request;

import android.content.Context;

import com.belvaza.net.SessionNetClient;
import com.belvaza.ui.activity.mysetting.secret.model.GetShieldUserReqData;
import com.belvaza.ui.activity.mysetting.secret.model.GetShieldUserResult;
import com.belvaza.utils.LogUtil2;

public class ShieldUserListRequester {
    Context context;

    public ShieldUserListRequester(Context context) {
        this.context = context;
    }

    public void requestShieldUsers(long lastId, int pageSize, ShieldUserListCallback callback) {
        GetShieldUserReqData reqData = new GetShieldUserReqData();
        reqData.setLastId(lastId);
        reqData.setPageSize(pageSize);
        // The request JSON is built twice, once for the log line and once for the post.
        LogUtil2.log("---调用屏蔽成员接口入参：" + reqData.toJsonString());
        new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new ShieldUserListResponseListener(this, callback));
    }

    /**
     * onResult receives only non-null results; onFailure covers both a null result and a transport
     * error or failure.
     */
    public static abstract interface ShieldUserListCallback {
        public abstract void onResult(GetShieldUserResult result);

        public abstract void onFailure();
    }
}
