/*
 * Sends a caller-built third-party association request asynchronously. The request's JSON is first
 * written to the debug log, then posted under the request's method name through a new session
 * client. A callback relays the outcome to the listener.
 */
package com.belvaza.setting.remote;

import android.content.Context;

import com.belvaza.net.SessionNetClient;
import com.belvaza.setting.model.SetAssociationThirdReq;
import com.belvaza.setting.model.SetAssociationThirdResult;
import com.belvaza.utils.LogUtil2;

public class SetAssociationThirdApi {

    private Context context;

    public SetAssociationThirdApi(Context context) {
        this.context = context;
    }

    public void setAssociation(SetAssociationThirdReq setAssociationThirdReq,
                               SetAssociationThirdListener listener) {

        // The request is serialized twice, once for this log line and once for the post.
        LogUtil2.debug("---调用第三方关联接口入参：" + setAssociationThirdReq.toJsonString());
        SessionNetClient netClient = new SessionNetClient();
        netClient.postAsync(setAssociationThirdReq.getRequestMethod(), setAssociationThirdReq.toJsonString(), new SetAssociationThirdCallback(this, listener));
    }

    public interface SetAssociationThirdListener {
        void onSetAssociationError(String error);

        void onSetAssociationResult(SetAssociationThirdResult result);
    }
}
