/*
 * Requests the latest notices asynchronously: fetchLatestNotices posts the request's method name
 * and JSON body through a new SessionNetClient, and LatestNoticesResponseHandler relays the
 * outcome to the caller's callback.
 */
package com.belvaza.notice.latest;

import com.belvaza.net.SessionNetClient;
import com.belvaza.notice.modle.LatestNoticesReqData;
import com.belvaza.notice.modle.LatestNoticesResult;

public class LatestNoticesFetcher {
    public void fetchLatestNotices(LatestNoticesCallback callback){
        LatestNoticesReqData reqData = new LatestNoticesReqData();
        SessionNetClient netClient = new SessionNetClient();
        netClient.postAsync(reqData.getRequestMethod(),reqData.toJsonString(),
                new LatestNoticesResponseHandler(this,callback));
    }

    public interface LatestNoticesCallback {
        void onError(Exception e);

        void onSuccess(LatestNoticesResult r);

        void onFailure(String msg);
    }
}
