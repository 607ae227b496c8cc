// Stand-in for the Alipay share SDK request base (com.alipay.share.sdk.openapi.BaseReq), which Maven Central does not serve.
package com.alipay.share.sdk.openapi;

public class BaseReq {
    public String transaction;
}
