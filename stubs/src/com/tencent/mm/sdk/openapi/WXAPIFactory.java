// Stand-in for the legacy WeChat SDK factory (com.tencent.mm.sdk, not served): no WeChat app is reached; only results already in an Intent are handed on.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !BaseResp.isIn(intent.getExtras())) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.fromBundle(intent.getExtras());
				handler.onResp(resp);
				return true;
			}
		};
	}
}
