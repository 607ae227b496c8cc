// Stand-in for the Alipay share SDK API (com.alipay.share.sdk.openapi.IAPApi), which Maven Central does not serve.
// It looks for the Alipay app; with it absent (always, here) nothing is sent and sendReq answers false.
package com.alipay.share.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class IAPApi {
    static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private final Context context;
    private final String appId;

    IAPApi(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public boolean isZFBAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isZFBSupportAPI() {
        return isZFBAppInstalled();
    }

    public boolean sendReq(BaseReq req) {
        if (!isZFBAppInstalled()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(ALIPAY_PACKAGE);
        intent.putExtra("appId", appId);
        intent.putExtra("transaction", req.transaction);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /** Reads a reply the Alipay app sent back in an intent and hands it to the handler. */
    public boolean handleIntent(Intent intent, IAPAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra("errCode")) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra("errCode", BaseResp.ErrCode.ERR_COMM);
        resp.errStr = intent.getStringExtra("errStr");
        resp.transaction = intent.getStringExtra("transaction");
        handler.onResp(resp);
        return true;
    }
}
