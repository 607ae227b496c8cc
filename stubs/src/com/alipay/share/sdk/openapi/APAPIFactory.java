// Stand-in for the Alipay share SDK factory (com.alipay.share.sdk.openapi.APAPIFactory), which Maven Central does not serve.
package com.alipay.share.sdk.openapi;

import android.content.Context;

public class APAPIFactory {
    public static IAPApi createZFBApi(Context context, String appId, boolean checkSignature) {
        return new IAPApi(context, appId);
    }
}
