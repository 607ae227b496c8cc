/*
 * Reports a share event: report puts the type into a ShareCountReqData, turns it into a method
 * name and a JSON string, and hands both to BbsBusiness. The callback parses the reply as
 * DefaultResponseData. Every outcome ends in a debug log, and nothing is passed back to the
 * caller.
 */
package com.belvaza.rest.callback;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.utils.LogUtil2;

/**
 * Tells the server that the user shared something, for the share count (type 0: a post or page,
 * 1: a home page card). Fire and forget: the outcome is only logged.
 */
public class ShareCountRequest {

    public void report(int type) {
        ShareCountReqData reqData = new ShareCountReqData();
        reqData.type = type;
        // The anonymous callback only logs, so whoever calls report cannot learn whether the count
        // was recorded.
        new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(), new ResponseCallback() {
            @Override
            public ResponseData<DefaultResResult> createResponseData() {
                return new DefaultResponseData();
            }

            @Override
            public void onSuccess(Object response) {
                LogUtil2.debug("--分享计数成功--");
            }

            @Override
            public void onFailure(String errorMsg) {
                LogUtil2.debug("--分享计数失败：" + errorMsg);
            }

            @Override
            public void onError(Exception e) {
                // Exceptions go down the failure path, so both cases print the same log line; a
                // null exception message appears as the text "null" after the colon.
                onFailure(e.getMessage());
            }
        });
    }

    /**
     * 分享计数请求参数
     */
    public static class ShareCountReqData extends BaseLoginServiceBbsRequest {

        /**
         * Package-private and set only by report; no range check, so any int reaches the request
         * payload.
         */
        int type;

        @Override
        protected String getServiceData() {
            return "SHARE_COUNT";
        }

        @Override
        protected JSONObject getDataValue() {
            JSONObject jo = new JSONObject();
            jo.put("type", type);
            return jo;
        }
    }
}
