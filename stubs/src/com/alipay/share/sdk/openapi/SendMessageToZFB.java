// Stand-in for the Alipay share SDK send request (com.alipay.share.sdk.openapi.SendMessageToZFB), which Maven Central does not serve.
package com.alipay.share.sdk.openapi;

public class SendMessageToZFB {
    public static class Req extends BaseReq {
        public APMediaMessage message;
    }
}
