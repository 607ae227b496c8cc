// Stand-in for the Alipay share SDK image (com.alipay.share.sdk.openapi.APImageObject), which Maven Central does not serve.
package com.alipay.share.sdk.openapi;

public class APImageObject {
    public byte[] imageData;
    public String imageUrl;
}
