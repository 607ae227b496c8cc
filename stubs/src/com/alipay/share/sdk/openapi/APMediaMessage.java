// Stand-in for the Alipay share SDK message (com.alipay.share.sdk.openapi.APMediaMessage), which Maven Central does not serve.
package com.alipay.share.sdk.openapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class APMediaMessage {
    public Object mediaObject;
    public String title;
    public String description;
    public String thumbUrl;
    public byte[] thumbData;

    public void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }
}
