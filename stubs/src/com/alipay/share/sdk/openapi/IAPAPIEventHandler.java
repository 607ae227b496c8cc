// Stand-in for the Alipay share SDK reply handler (com.alipay.share.sdk.openapi.IAPAPIEventHandler), which Maven Central does not serve.
package com.alipay.share.sdk.openapi;

public interface IAPAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
