/*
 * Receives WeChat SDK callbacks for a payment and passes the outcome on inside the app. onCreate
 * builds an IWXAPI from the app id in resources and hands the launch intent to handleIntent; later
 * intents go through the same path. The SDK then calls onReq or onResp. For a pay response, onResp
 * sends a local broadcast with the error code as a string and the full response as a bundle, then
 * closes the activity.
 */
package com.drarara.mobile.ncp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.drarara.mobile.ncp.R;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belvaza.common.lib.log.Logger2;

import net.drarara.pay.paymethod.WXPay;

/**
 * 接收微信支付结果回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Takes the runtime simple class name, used as the prefix of every log line.
     */
    private final String tag = this.getClass().getSimpleName();
    /**
     * 日志输出TAG
     */
    public static final String LOG_TAG = "xq_drarara_pay";

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger2.log(LOG_TAG, tag + ",\u5fae\u4fe1\u652f\u4ed8\u56de\u8c03activity---->onCreate");
        String appid = getResources().getString(R.string.weixin_appid);

        Logger2.log(LOG_TAG, tag + ",\u5fae\u4fe1appId---->" + appid);
        // wxApi has to be set here, because onNewIntent relies on it already existing.
        wxApi = WXAPIFactory.createWXAPI(this, appid);
        //注册来自微信的intent监听
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes an intent delivered to a running instance through the same handler, so its
        // response is dispatched too.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger2.log(LOG_TAG, tag + ",onReq ");
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // 支付完成后广播结果并销毁窗口
        Logger2.log(LOG_TAG, tag + ",weixin onPayFinish, errCode = "
                + baseResp.errCode);
        // Responses of any other type are only logged, and the activity stays open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            Logger2.log(LOG_TAG, tag + ",\u6536\u5230\u5fae\u4fe1\u652f\u4ed8\u7ed3\u679c\u56de\u8c03");
            final Intent intent = new Intent();

            // Turns the error code into a string by concatenation, for example -2 becomes "-2".
            intent.putExtra(WXPay.ReceiverExtraName, baseResp.errCode + "");
            Bundle bundle = new Bundle();
            baseResp.toBundle(bundle);
            intent.putExtra("new.drarara.action.wxpay.broadcast.Extra.data", bundle);
            intent.setAction(WXPay.ReceiverActionName);
            // LocalBroadcastManager delivers only within this app's process. Receivers must
            // register for WXPay.ReceiverActionName.
            LocalBroadcastManager.getInstance(WXPayEntryActivity.this)
                    .sendBroadcast(intent);
            WXPayEntryActivity.this.finish();

        }
    }

}
