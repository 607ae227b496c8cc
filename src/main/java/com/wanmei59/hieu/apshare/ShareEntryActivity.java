/*
 * Receives the Alipay share SDK's callback intent and lets the SDK parse it, with this activity as
 * the event handler. Each response is forwarded to the handler registered through
 * setResponseHandler. The activity finishes right after handling, so it never shows a screen of
 * its own.
 */
package com.wanmei59.hieu.apshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.BaseReq;
import com.alipay.share.sdk.openapi.BaseResp;
import com.alipay.share.sdk.openapi.IAPAPIEventHandler;
import com.alipay.share.sdk.openapi.IAPApi;
import com.belvaza.social.share.AlipayResponseHandler;
import com.belvaza.social.share.AlipayShare;

/**
 * 支付宝分享结果回调页面: 收到支付宝返回的结果后交给 ShareFactory 注册的处理者。
 */
public class ShareEntryActivity extends Activity implements IAPAPIEventHandler {

	/**
	 * Static and shared by every instance, so it must be registered before Alipay returns; a later
	 * registration replaces the earlier one.
	 */
	private static AlipayResponseHandler responseHandler;

	public static void setResponseHandler(AlipayResponseHandler handler) {
		responseHandler = handler;
	}

	private IAPApi api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The API object is created in onCreate and reused by onNewIntent, which relies on
		// onCreate having run first.
		api = APAPIFactory.createZFBApi(getApplicationContext(), AlipayShare.APP_ID, false);
		api.handleIntent(getIntent(), this);
		// Finishing straight away makes the activity invisible to the user; onResp has already
		// been called synchronously or will be delivered through the handler.
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest callback intent.
		setIntent(intent);
		api.handleIntent(intent, this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// With no handler registered, the share result is dropped silently.
		if (responseHandler != null) {
			responseHandler.onResponse(resp);
		}
	}
}
