// Stand-in for the Alipay share SDK web page (com.alipay.share.sdk.openapi.APWebPageObject), which Maven Central does not serve.
package com.alipay.share.sdk.openapi;

public class APWebPageObject {
    public String webpageUrl;
}
