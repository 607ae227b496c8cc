/*
 * Builds a BBS_SHARE request that carries only the post id and sends it through BbsBusiness;
 * nothing is returned to the caller.
 */
package com.belvaza.bbs.business;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.utils.LogUtil2;

/**
 * Tells the server that a post was shared, so its share count grows. Fire and forget: the outcome
 * is only logged.
 */
public class BbsShareBusiness {

    public void onShared(long shareId) {
        BbsShareReqData reqData = new BbsShareReqData();
        // shareId is a package-private field set directly, as the request class has no setter.
        reqData.shareId = shareId;
        // The result is never read, so the default response data is enough.
        new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(), new ResponseCallback() {
            @Override
            public ResponseData<DefaultResResult> createResponseData() {
                return new DefaultResponseData();
            }

            @Override
            public void onSuccess(Object response) {
                LogUtil2.debug("--帖子分享记录成功--");
            }

            @Override
            public void onFailure(String errorMsg) {
                LogUtil2.debug("--帖子分享记录失败：" + errorMsg);
            }

            @Override
            public void onError(Exception e) {
                // Exceptions are logged the same way as server failures.
                onFailure(e.getMessage());
            }
        });
    }

    /**
     * 帖子分享请求参数
     */
    public static class BbsShareReqData extends BaseLoginServiceBbsRequest {

        long shareId;

        @Override
        protected String getServiceData() {
            // Names the service action that the base request is sent to.
            return "BBS_SHARE";
        }

        @Override
        protected JSONObject getDataValue() {
            // The body holds just the id: shareId 42 gives {"shareId":42}.
            JSONObject jo = new JSONObject();
            jo.put("shareId", shareId);
            return jo;
        }
    }
}
