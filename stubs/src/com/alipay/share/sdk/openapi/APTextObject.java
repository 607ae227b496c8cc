// Stand-in for the Alipay share SDK text message (com.alipay.share.sdk.openapi.APTextObject), which Maven Central does not serve.
package com.alipay.share.sdk.openapi;

public class APTextObject {
    public String text;
}
